package main;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.king86.kbzr.Demo;
import com.king86.kbzr.R;

public class MyToast 
{
	private Context context;
	private Toast toast;
	
	public MyToast(Context context) 
	{
		this.context = context;
	}
	
	private Runnable run = new Runnable() 
	{
		@Override
		public void run()
		{
			toast = showToast(context, ToastText, 0, 0);
		}
	};
	
	private String ToastText = "";
	
	/**
	 * 显示吐丝
	 *
	 * @param text		需要显示的文本
	 * @param x			水平偏移量
	 * @param y			垂直偏移量
	 */
	private Toast showToast(Context context, String text, int x, int y)
	{
		View v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_toast, null);
		
		((TextView)v.findViewById(R.id.TextViewInfo)).setText(text);
		
		Toast toast=new Toast(context);
		
		toast.setGravity(Gravity.CENTER, x, y);
		
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(v);
		
		toast.show();
		return toast;
	}
	
	void ClearToast()
	{
		if(toast!=null)  
	    { 
	    toast.cancel();  
	    } 
	}
	
	public void ShowToasText(String text)
	{
		// Cancel the previous toast so the new one replaces it instead of queuing behind it.
		ClearToast();
		ToastText = text;		

    	// The toast is built on the handler's thread. ToastText is read when run executes, so a
    	// later call made before then takes the place of the earlier post and shows the newer text.
    	Demo.m_midlet.handler.removeCallbacks(run);
    	Demo.m_midlet.handler.post(run);
	}
}
