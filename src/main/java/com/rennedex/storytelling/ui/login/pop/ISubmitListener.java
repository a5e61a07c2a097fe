/*
 * Callback through which a popup reports which button was pressed, as a type code plus extra text.
 */
package com.rennedex.storytelling.ui.login.pop;

public interface ISubmitListener {
    void clickSubmit(String type, String extraInfo);
}
