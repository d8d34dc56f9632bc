package com.meltatec.sdk.ui.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.open.contants.OMContants;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.device.InputMethodUtil;

/**
 * Edits one field of the calling screen above the soft keyboard. The caller passes the field's id,
 * input type, hint and current text (OMContants.ARGS_INPUT_*); confirming returns the text and
 * that id with RESULT_INPUT_CODE, and OMBaseActivity.onActivityResult puts the text in the field.
 * Back closes the dialog without a result, so the field keeps its text.
 */
public class MInputDialogActivity extends OMBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    public EditText inputEditText;
    public int inputId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_input_dialog);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Intent intent = getIntent();
        inputId = intent.getIntExtra(OMContants.ARGS_INPUT_ID, 0);
        int type = intent.getIntExtra(OMContants.ARGS_INPUT_TPYT, InputType.TYPE_CLASS_TEXT);
        // Callers pass text variations (email, password) without their class; a variation only
        // applies together with TYPE_CLASS_TEXT.
        if ((type & InputType.TYPE_MASK_CLASS) == 0) {
            type |= InputType.TYPE_CLASS_TEXT;
        }
        String message = intent.getStringExtra(OMContants.ARGS_INPUT_MESSAGE);

        inputEditText = findViewById(R.id.input_edittext);
        inputEditText.setInputType(type);
        inputEditText.setHint(intent.getStringExtra(OMContants.ARGS_INPUT_HINT));
        inputEditText.setText(message);
        inputEditText.setSelection(inputEditText.getText().length());
        inputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputEditText.setOnEditorActionListener(this);
        inputEditText.requestFocus();
        findViewById(R.id.confirm_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button) {
            confirm();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
            confirm();
            return true;
        }
        return false;
    }

    public void confirm() {
        Intent data = new Intent();
        data.putExtra(OMContants.ARGS_INPUT_MESSAGE, inputEditText.getText().toString());
        data.putExtra(OMContants.ARGS_INPUT_ID, inputId);
        setResult(OMContants.RESULT_INPUT_CODE, data);
        InputMethodUtil.hideSoftInput(this);
        finish();
    }
}
