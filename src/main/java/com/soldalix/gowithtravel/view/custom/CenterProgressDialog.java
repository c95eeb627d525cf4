/*
 * Shows a dialog in the progressDialog style with the progresspop layout, and shows its text line
 * only when a non-empty message is given. The context passed at construction is kept so
 * setTextColor can resolve a color resource later.
 */
package com.soldalix.gowithtravel.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldalix.gowithtravel.R;

public class CenterProgressDialog extends Dialog{
	private TextView contentInfoTv;
	private Context mContext;
	
	public CenterProgressDialog(Context context) {
		super(context, R.style.progressDialog);
		initView(context,null);
	}

	public CenterProgressDialog(Context context , String content){
		super(context, R.style.progressDialog);
		initView(context,content);
	}

	private void initView(Context context,String content){
		mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.progresspop, null);
		setContentView(view);
		contentInfoTv = view.findViewById(R.id.progress_txt);
		// Null and empty content both hide the text with GONE, so it takes no layout space.
		if (content != null && !content.equals("")){
			contentInfoTv.setVisibility(View.VISIBLE);
			contentInfoTv.setText(content);
		}else{
			contentInfoTv.setVisibility(View.GONE);
		}
	}
	
	public void setTextColor(int colorId){
		if(contentInfoTv != null){
			// colorId must be a color resource id, not a color value; the stored context's
			// resources turn it into a color.
			contentInfoTv.setTextColor(mContext.getResources().getColor(colorId));
		}
	}
}
