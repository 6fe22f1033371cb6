/*
 * Callbacks for an onboarding host that control the next and skip buttons and receive answers,
 * given as free text, as a question and choice id with an optional removal flag, or as a list of
 * answers.
 */
package ru.dratatra.likerro.activity.onboarding;

import java.util.List;

public interface IOnboardingActivityActions {
    void toggleBtnNextVisability(boolean visible);
    void showSkip();
    void hideSkip();
    void enableNextButton();
    void onAnswerSubmitWithText(String questionId, String choiceId, String givenAnswer);
    void onAnswerSubmitWithId(String questionId, String choiceId, String choiceName, boolean toRemove);
    void onAnswerSubmitWithId(String questionId, String choiceId, String choiceName);
    void onAnswersSubmitByArray(String choiceName, List<String> givenAnswer);
}
