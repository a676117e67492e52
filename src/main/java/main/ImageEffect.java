/*
 * Runs two per-frame image animations: each Draw call advances a state field by one step and then
 * draws the image at the resulting scale and, for the second, angle. The flash sequence eases the
 * scale from a start value to 1 and holds; the scale-rotate sequence waits, shrinks while
 * spinning, waits, grows to 1.2 (switching to the second image if given), eases toward 0.8, then
 * ends. Each finished-check resets its state to -1, so the next Draw restarts. Both sequences
 * share m_ImageSaleNum, so one instance should run only one at a time.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

public class ImageEffect 
{
	//图片缩放参数
	private float m_ImageSaleNum = 0.0f;
	
	//图片选择旋转参数
	private int m_ImageRotateDree = 0;
	private float m_DreeSpeed = 0;
	private long m_StartTime = 0;

	/**
	 * -1 initial delay, 0 shrink, 1 hold, 2 grow, 3 settle, 4 done.
	 */
	private int m_SaleRotateState = -1;
	private int m_SaleState = -1;
	/**检测图片缩放是否完成**/
	public boolean CheckImageSaleFinished()
	{
		if (m_SaleState >= 2)
		{	
			// Reporting completion resets the state, so a second call returns false and the next
			// draw restarts.
			m_SaleState = -1;
			return true;
		}
		else 
		{
			return false;
		}	
	}
	public  void DrawImageSaleFlash(Graphics g,Image image,int x_draw,int y_draw,float maxImageSale,float AddSale)
	{
		switch (m_SaleState)
		{
		case -1:
			// Start scale above 1 shrinks toward 1; otherwise it grows.
			m_ImageSaleNum = maxImageSale;
			if (m_ImageSaleNum > 1)
			{	
				m_SaleState = 0;
			}
			else
			{
				m_SaleState = 1;
			}			
			break;
		case 0:			
			if (m_ImageSaleNum > 1)
			{	
				// With max 1.5 and AddSale 0.2, frames draw 1.3, 1.1, 0.9, then the scale clamps
				// to 1.
				m_ImageSaleNum -= AddSale;
			}
			else
			{
				m_ImageSaleNum = 1;
				m_SaleState = 2;
			}			
			break;
		case 1:			
			if (m_ImageSaleNum < 1)
			{	
				m_ImageSaleNum += AddSale;
			}
			else
			{
				m_ImageSaleNum = 1;
				m_SaleState = 2;
			}			
			break;
		case 2:
			break;
		}
		g.drawImageScale(image, x_draw, y_draw, m_ImageSaleNum, m_ImageSaleNum);
	}
	
	
	/**画出经过缩放旋转的图片**/
	public  void DrawImageSaleRotate(Graphics g,Image img1,Image img2,int x_draw,int y_draw,long lTime,float fImageSaleNum1,float fDreeSpeed)
	{
		//转为两张图片切换
		Image imgDraw = m_SaleRotateState >= 2 && img2 != null ? img2 : img1;
		switch (m_SaleRotateState)//m_ImageSaleNum 表示  缩放
		{
		case -1:
			{				
				m_DreeSpeed = fDreeSpeed;
				// Zero means no timer is running; each wait resets it to 0 when it ends.
				if (m_StartTime == 0)	
				{
					m_StartTime = System.currentTimeMillis();					
				}
				//延时
				if (System.currentTimeMillis() - m_StartTime >= lTime)
				{
					m_SaleRotateState = 0;
					m_StartTime = 0;
					m_ImageSaleNum = fImageSaleNum1;
				}
			}
			break;
		case 0: 
			{			
				//m_ImageSaleNum 表示  缩放				
				m_ImageRotateDree += m_DreeSpeed;			
				// Speed gains 5 per frame, so the spin accelerates.
				m_DreeSpeed += 5;
				//缩小
				if (m_ImageSaleNum > 0)
				{
					m_ImageSaleNum -= 0.1f;
				}
				else
				{
					m_StartTime = System.currentTimeMillis();
					m_SaleRotateState = 1;
					m_ImageSaleNum = 0;
				}
			}
			break;
		case 1: 
			{
				//延时
				//m_ImageSaleNum 表示  缩放
				m_ImageRotateDree += m_DreeSpeed;
				m_DreeSpeed += 5;
				//延时后 变大
				if (System.currentTimeMillis() - m_StartTime >= lTime)
				{
					if (img2 != null)
					{
						imgDraw = img2;
					}					
					m_SaleRotateState = 2;
					m_StartTime = 0;
				}
			}
			break;
		case 2:
			{
				m_ImageRotateDree += m_DreeSpeed;			
				m_DreeSpeed += 5;
				//变大
				if (m_ImageSaleNum < 1.2f)
				{
					m_ImageSaleNum += 0.2f;	
				}
				else
				{
					// State 3 adds no rotation, so the angle set here holds until the end.
					if (m_ImageRotateDree % 360 != 0)
					{
						m_ImageRotateDree = 0;
						m_DreeSpeed = 0;
					}
					m_SaleRotateState = 3;
					m_ImageSaleNum = 1.2f;
					m_StartTime = System.currentTimeMillis();
				}
			}
			break;
		case 3:
			{
				
				//变小
				if (m_ImageSaleNum > 0.8f)
				{
					m_ImageSaleNum -= 0.1f;
				}
				else
				{
					m_ImageSaleNum = 0.8f;
				}
				if (System.currentTimeMillis() - m_StartTime >= lTime)
				{
				m_SaleRotateState = 4;
				m_StartTime = 0;
				// State 4 keeps drawing at scale 0 until SaleRotateFinished resets it.
				m_ImageSaleNum = 0;
				}
			}
			break;
		}
		g.drawImageScaleRotate(imgDraw,  x_draw, y_draw,m_ImageRotateDree, m_ImageSaleNum,m_ImageSaleNum);
	}
	
	public boolean SaleRotateFinished()
	{
		if (m_SaleRotateState == 4)
		{
			m_SaleRotateState = -1;
			return true;
		}	
		else
		{
			return false;
		}
	}
}
