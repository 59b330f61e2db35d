package com.unionpay.mobile.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * PopupWindow 顶部，点击弹出提示信息的控件
 * 
 */
public final class a {

	Context a = null;
	d b = null;
	TextView c = null;
	int d;

	/***
	 * 弹出顶部提示的控件
	 * @param context   上下文
	 * @param tipString 内容
	 */
	public a( Context context, String tipString ) {

		a = context;
		// The close icon is a square twice the text height, so a tip 20 px tall gives a 40×40 px
		// icon. A null tip gives 0.
		d = a(tipString) * 2;
		b listener = new b(this);

		int lineHeight = a(tipString);
		b = new d( lineHeight, listener );
	}

	//计算字符串的高度
	private int a(String text) {

		// Measures with a fresh TextView's 14 sp paint, so the height matches the font of the
		// text view c. Returns 0 when text is null or there is no paint.
		int lineHeight = 0;
		TextPaint textPaint = c().getPaint();
		if ( textPaint != null && text != null) {
			Rect bounds = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), bounds);
			lineHeight = bounds.height();
		}
		return lineHeight;
	}

	// 创建提示内容视图：右侧为关闭图标，左侧为可滚动的提示文本
	static View a(a tip, int drawableId) {

		RelativeLayout layout = new RelativeLayout(tip.a);
		layout.setBackgroundColor(-503584328);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Drawable drawable = com.unionpay.mobile.android.resource.c.a(tip.a).a(drawableId);
		ImageView closeView = new ImageView(tip.a);
		// The id lets scrollParams place the text LEFT_OF this icon, so it must be set before
		// scrollParams reads it.
		closeView.setId(closeView.hashCode());
		if (drawable != null) {
			closeView.setBackgroundDrawable(drawable);
		} else {
			// Falls back to the system delete icon when the resource lookup returns null.
			closeView.setBackgroundResource(android.R.drawable.ic_delete);
		}
		closeView.setOnClickListener(new c(tip));
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(tip.d, tip.d);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		closeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.addView(closeView, closeParams);
		// The text view c is assigned only here, so a(View, String) cannot set the text before this
		// view is built.
		tip.c = tip.c();
		ScrollView scrollView = new ScrollView(tip.a);
		scrollView.addView(tip.c);
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		scrollParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		scrollParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		scrollParams.addRule(RelativeLayout.LEFT_OF, closeView.getId());
		scrollParams.leftMargin = com.unionpay.mobile.android.global.a.c;
		layout.addView(scrollView, scrollParams);
		return layout;
	}

	//创建一个TextView，设置字体属性，等
	final TextView c() {

		TextView textView = new TextView( a );
		textView.setTextColor( 0xff604a0f );
		textView.setTextSize( 14.0F );
		return textView;
	}
	 
	//隐藏
	public final void a() {
		// Each link is checked, so hiding before showing, or with nothing built, does nothing.
		if(b != null && b.a() !=null && b.a().isShowing()){		
			b.a().dismiss() ;
		}
	}

	// 显示提示信息
	public final void a( View view, // anchor view
			String tipString ) {

		if ( tipString != null && c != null ) {

			c.setText( tipString );
		}
		
		// b is always set by the constructor, so there is no null check here. The anchor is passed
		// on even when the text was not updated.
		b.a( view );
	}
	
	public final boolean b() {
		
		return b != null && b.a() != null ? b.a().isShowing() : false;
	}
}
