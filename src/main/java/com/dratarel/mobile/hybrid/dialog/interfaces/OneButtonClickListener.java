/*
 * Single no-argument callback that a one-button dialog takes through setOneButtonClickListener.
 */
package com.dratarel.mobile.hybrid.dialog.interfaces;

public interface OneButtonClickListener {

    public void onClick();
}
