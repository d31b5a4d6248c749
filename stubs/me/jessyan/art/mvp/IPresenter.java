/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves: a presenter,
 * released when its view is destroyed.
 */
package me.jessyan.art.mvp;

public interface IPresenter {
    void onDestroy();
}
