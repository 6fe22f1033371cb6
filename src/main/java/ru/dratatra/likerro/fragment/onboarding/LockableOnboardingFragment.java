/*
 * Lets a child question screen react when its parent disables the step controls.
 */
package ru.dratatra.likerro.fragment.onboarding;

public interface LockableOnboardingFragment {

    void onLock();
}
