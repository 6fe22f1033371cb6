/*
 * Callbacks through which onboarding views report chosen answers and formatted text input, keyed
 * by question id.
 */
package ru.dratatra.likerro.adapter.onboarding.viewholder;

public interface IOnboardingAnswerListener {
    void onAnswersSelect();

    void onAnswerSelect(String questionId, String answerId);

    void onInputFormatted(String questionId, String input);
}
