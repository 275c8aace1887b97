/*
 * Callback handed a View so the caller can set up a custom layout.
 */
package cn.raltetor.tianfangcatering.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
