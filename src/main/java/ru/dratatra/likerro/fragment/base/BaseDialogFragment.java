/*
 * Ties RxJava subscriptions and ButterKnife bindings to the dialog's lifecycle. Subscriptions
 * passed to unsubscribeOnDestroy live until onDestroy, and those passed to
 * unsubscribeOnDestroyView live until the view is torn down. View fields are bound in
 * onViewCreated and released in onDestroyView.
 */
package ru.dratatra.likerro.fragment.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialogFragment extends ReferrerDialogFragment {

    private CompositeSubscription mUnsubscribeOnDestroy;
    private CompositeSubscription mUnsubscribeOnDestroyView;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUnsubscribeOnDestroy = new CompositeSubscription();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Subclass @BindView fields are set only from this point, so they cannot be used before
        // super.onViewCreated returns.
        mUnbinder = ButterKnife.bind(this, view);
        // A new composite is made for each view, because a CompositeSubscription that has been
        // unsubscribed immediately unsubscribes anything added to it later.
        mUnsubscribeOnDestroyView = new CompositeSubscription();
    }

    @Override
    public void onDestroyView() {
        if (mUnsubscribeOnDestroyView != null) {
            mUnsubscribeOnDestroyView.unsubscribe();
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mUnsubscribeOnDestroy != null) {
            mUnsubscribeOnDestroy.unsubscribe();
        }

        super.onDestroy();
    }

    protected void unsubscribeOnDestroy(Subscription s) {
        mUnsubscribeOnDestroy.add(s);
    }

    protected void unsubscribeOnDestroyView(Subscription s) {
        // Call this only between onViewCreated and onDestroyView. Before the first onViewCreated
        // the composite is null.
        mUnsubscribeOnDestroyView.add(s);
    }
}
