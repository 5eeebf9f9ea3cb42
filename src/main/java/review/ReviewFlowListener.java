package review;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import us.belbenor.randomchat.livetalk.activities.InfoActivity;
import us.belbenor.randomchat.livetalk.activities.MainActivity;

/**
 * Keeps the ReviewInfo of a successful review request on its screen (kind 0 InfoActivity, 1
 * MainActivity), where the review flow is launched later. A failed request leaves it null, so no
 * review is launched.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final int kind;
    public final Object target;

    public ReviewFlowListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(@NonNull Task<ReviewInfo> task) {
        if (!task.isSuccessful()) {
            return;
        }
        if (this.kind == 1) {
            ((MainActivity) this.target).reviewInfo = task.getResult();
        } else {
            ((InfoActivity) this.target).reviewInfo = task.getResult();
        }
    }
}
