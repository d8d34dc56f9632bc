/*
 * Fills the submit-question screen's type spinner with the given type names and records the chosen
 * position in activity.selectedType. The collapsed view and the drop-down rows use different
 * layouts, and both put the name into text1.
 */
package app.person.question;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.person.OMSubmitQuestionActivity;

import java.util.List;

public class FeedbackTypeSpinnerRunnable implements Runnable {

    public final OMSubmitQuestionActivity activity;
    public final List<String> types;

    public FeedbackTypeSpinnerRunnable(OMSubmitQuestionActivity activity, List<String> types) {
        this.activity = activity;
        this.types = types;
    }

    @Override
    public void run() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                activity, R.layout.m_submit_question_type_default_item,
                R.id.text1, types);
        adapter.setDropDownViewResource(R.layout.m_submit_question_type_item);
        activity.typeSpinner.setAdapter(adapter);
        // selectedType stores the list index, not the text; for example, picking the third type
        // stores 2.
        activity.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // 在选中项时执行的操作
                activity.selectedType = position;
            }

            // When nothing is selected, selectedType keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
