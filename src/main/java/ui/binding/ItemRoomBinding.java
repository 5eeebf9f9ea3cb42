package ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.robinhood.ticker.TickerView;

/**
 * Views of one room row (item_room): image, room number, country and the online ticker. The row's
 * root layout is both rootView and root.
 */
public final class ItemRoomBinding {

	public final ConstraintLayout rootView;

	public final SimpleDraweeView img;

	public final ConstraintLayout root;

	public final MaterialTextView txtCountry;

	public final TickerView txtOnline;

	public final MaterialTextView txtRoomNo;

	public ItemRoomBinding(final ConstraintLayout rootView, final SimpleDraweeView img, final ConstraintLayout root,
			final MaterialTextView txtCountry, final TickerView txtOnline, final MaterialTextView txtRoomNo) {
		this.rootView = rootView;
		this.img = img;
		this.root = root;
		this.txtCountry = txtCountry;
		this.txtOnline = txtOnline;
		this.txtRoomNo = txtRoomNo;
	}

}
