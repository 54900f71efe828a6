/*
 * Enables a submit button only while every added input holds non-blank text. Callers set the
 * button and add inputs through chained calls, then call start. start registers check as the
 * change listener of each input and runs it once, so the button's first state already matches the
 * inputs.
 */
package com.common.base.util.view.formCheck.checker;

import android.text.TextUtils;
import android.view.View;

import com.common.base.view.widget.EditTextWithLimit;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a submit button enabled only while every added input holds text (spaces alone do not
 * count); checked at start and on each change.
 */
public class FormChecker {

    private final List<EditTextWithLimit> inputs = new ArrayList<>();
    private View submitButton;

    public static FormChecker newInstance() {
        return new FormChecker();
    }

    public FormChecker setSubmitButton(View submitButton) {
        this.submitButton = submitButton;
        return this;
    }

    public FormChecker addInput(EditTextWithLimit input) {
        inputs.add(input);
        return this;
    }

    public void start() {
        for (EditTextWithLimit input : inputs) {
            input.setListener(this::check);
        }
        check();
    }

    private void check() {
        boolean filled = true;
        for (EditTextWithLimit input : inputs) {
            // trim makes text of spaces alone count as empty, and the loop stops at the first
            // empty input. With no inputs added, filled stays true and the button is enabled.
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                filled = false;
                break;
            }
        }
        if (submitButton != null) {
            submitButton.setEnabled(filled);
        }
    }
}
