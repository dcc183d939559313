/*
 * Runs the life cycle every screen shares. onCreate sets the layout from getContentView, binds
 * views, keeps the application and registers with the event bus; only then does it call initData
 * and setData, so both can use the bound views. onDestroy undoes this in reverse: it hides the
 * progress dialog, unregisters and unbinds. The class also holds one progress dialog, made on
 * first use, and a class-based startActivity shortcut.
 */
package com.evvemex.evvemex.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvemex.evvemex.eventbus.EventBusHelper;

/**
 * Every screen: sets its layout, binds its views, joins the event bus, then runs initData and
 * setData.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected MyApplication application;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    protected abstract int getContentView();

    protected abstract void initData();

    protected abstract void setData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Must follow setContentView, because binding looks views up in the content that was just
        // set.
        unbinder = ButterKnife.bind(this);
        application = (MyApplication) getApplication();
        // EventBusHelper catches the error for subscribers with no @Subscribe method, so every
        // screen can be registered here.
        EventBusHelper.register(this);
        initData();
        setData();
    }

    @Override
    protected void onDestroy() {
        hintProgressDialog();
        EventBusHelper.unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    public void showProgressDialog(String message) {
        // The dialog is made on first use and then reused, so later calls only change its message;
        // it cannot be cancelled by the user.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hintProgressDialog() {
        // Does nothing when no dialog was ever shown or it is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
