/*
 * Gives each fragment the same set-up as BaseActivity, tied to its view. onCreateView inflates the
 * layout, binds views to it, registers with the event bus and runs initData, then setData, before
 * returning the view; onDestroyView unregisters and unbinds. Progress-dialog and navigation calls
 * go to the host activity, which must be a BaseActivity.
 */
package com.evvemex.evvemex.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvemex.evvemex.eventbus.EventBusHelper;

/**
 * Every tab: inflates its layout, binds its views, joins the event bus, then runs initData and
 * setData. Progress and navigation go through the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;

    protected abstract int getContentView();

    protected abstract void initData();

    protected abstract void setData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getContentView(), container, false);
        // Binds against the inflated view rather than the activity, since the view is not attached
        // yet.
        unbinder = ButterKnife.bind(this, view);
        EventBusHelper.register(this);
        initData();
        setData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Undone in onDestroyView, so a fragment whose view is rebuilt registers and binds again
        // each time.
        EventBusHelper.unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    public void showProgressDialog(String message) {
        // With no host the call is dropped; a host that is not a BaseActivity makes the cast throw
        // ClassCastException.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(message);
        }
    }

    public void hintProgressDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hintProgressDialog();
        }
    }

    public void startActivity(Class<?> cls) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).startActivity(cls);
        }
    }
}
