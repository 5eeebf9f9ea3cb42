/*
 * Inflates the report sheet with no parent and keeps its two buttons. Because the constructor is
 * private, inflate is the only way to get an instance.
 */
package app.render;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import us.belbenor.randomchat.livetalk.R;

/**
 * Binding of sheet_report, the report bottom sheet of the call screens: primary = report,
 * secondary = cancel.
 */
public final class ReportDialogBinding {
    public final ConstraintLayout root;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    private ReportDialogBinding(ConstraintLayout root, MaterialButton primaryButton, MaterialButton secondaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public static ReportDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.sheet_report, null, false);
        // findViewById results are not null-checked here, so a missing button leaves its field
        // null instead of throwing. A root that is not a ConstraintLayout throws
        // ClassCastException.
        return new ReportDialogBinding((ConstraintLayout) view,
                view.findViewById(R.id.btn_report_submit), view.findViewById(R.id.btn_report_cancel));
    }
}
