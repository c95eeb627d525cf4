/*
 * Declares view callbacks for status changes, network errors and whether the view is active.
 */
package com.soldalix.gowithtravel.mvp;

public interface IViewCallback {

    void statusChange(int method, String url, Object object);

    void showNetworkError(String baseErrorMessage);

    boolean isActive();

}
