/*
 * Holds a weak reference to its view and collects RxJava subscriptions, so detachView can drop
 * both together. Because the reference is weak, the presenter does not keep a destroyed activity
 * or fragment alive.
 */
package com.soldalix.gowithtravel.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> {

    public Reference<V> mViewRef;

    public CompositeDisposable mCompositeDisposable;

    public void addDisposable(Disposable disposable) {
        // Builds the container from setCompositeDisposable when it is absent or disposed, because
        // a disposed CompositeDisposable disposes anything added to it.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = setCompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 设置 CompositeDisposable
     */
    public abstract CompositeDisposable setCompositeDisposable();

    /**
     * 绑定view
     */
    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    /**
     * 获取view
     */
    public V getView() {
        // mViewRef is null before attachView and after detachView, so this throws in those cases.
        // Callers check isViewAttach first.
        return mViewRef.get();
    }

    /**
     * 判断view是否绑定
     */
    public boolean isViewAttach() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * 解绑view
     */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        if (mCompositeDisposable != null) {
            // clear cancels the current subscriptions but leaves the container usable for later
            // additions.
            mCompositeDisposable.clear();
        }
    }
}
