/*
 * Keeps a reference-counted registry of image slots in the shared vector Game.AutoReleaseV, where
 * each entry is keyed by a type code and an array index. Registered adds an entry with count 1, or
 * increments the count if the pair is already there. Release decrements the count. ReleaseAll
 * later nulls the matching image array slot for every entry whose count has reached zero, drops
 * those entries and requests garbage collection. An image is freed only when ReleaseAll runs, not
 * at the moment its count hits zero.
 */
package main;

public class AutoRelease
{


	/**
	 * Type codes choose which image array ReleaseAll clears, and they also index the label array
	 * in Release, so a new code needs a label at the same position.
	 */
	final static int Type_Icon        			= 0;
	final static int Type_Button      			= 1;
	final static int Type_Item        			= 2;
	final static int Type_Actor       			= 3;
	final static int Type_ButtonRect  			= 4;
	final static int Type_ButtonClip  			= 5;
	final static int Type_ZoomButton  			= 6;
	final static int Type_ButtonPoint 			= 7;
	final static int Type_ActorButton           = 8;
	final static int Type_OneItem               = 9;
	final static int Type_ResIcon               = 10;

	/**
	 * A type and id of -1 mean the entry was never filled. AutoCount is the number of Registered
	 * calls not yet matched by a Release.
	 */
	int AutoType = -1;
	int AutoCount = 0;
	int AutoID = -1;


	/**
	 * Linear scan that returns the first entry matching both type and id, or null. Registered adds
	 * a pair only when this finds none.
	 */
	static AutoRelease CheckRegistered(int type, int id)
	{

		for(int i = 0;i < Game.AutoReleaseV.size();i++)
		{
			AutoRelease AR = (AutoRelease) Game.AutoReleaseV.elementAt(i);
			if(type == AR.AutoType && id == AR.AutoID)
			{
				return AR;	
			}	
		}

	return null;


	}

	static void  Registered(int type,int id)
	{
		// Negative ids are ignored here and in Release, so callers can pass -1 when there is no
		// image.
		if(id >= 0)
		{
			AutoRelease AR = CheckRegistered(type, id);
			if(AR == null)
			{
				//如果注册中没找到就注册一个新资源
				AutoRelease AR_New = new AutoRelease();
				AR_New.AutoType = type;
				AR_New.AutoID = id;
				AR_New.AutoCount = 1;
				Game.AutoReleaseV.addElement(AR_New);
			}
			else
			{
				//已注册引用加一
				AR.AutoCount ++;
			}
		}

	}

	/**
	 * The count stops at zero, and unknown pairs are ignored. A zero-count entry stays in the
	 * vector until ReleaseAll. For example, two Registered calls and two Release calls leave the
	 * count at 0, and the slot is cleared on the next ReleaseAll.
	 */
	static void Release(int type,int id)
	{
		if(id >= 0)
		{
			AutoRelease AR = CheckRegistered(type, id);
			if(AR != null && AR.AutoCount > 0)
			{
				//已注册引用减一
				AR.AutoCount --;
				
				String[] Type = {"Icon", "Button", "Item", "Actor ", "Button_Rect", "ButtonClip", "ZoomButton", "ButtonPoint", "ActorButton", "OneItem", "ResIcon"};
				System.out.println("Release : "+ Type[AR.AutoType]+"  ImageID = "+AR.AutoID+"  AutoCount = "+AR.AutoCount);

			}
				
		}
	}



	static void ReleaseAll()
	{

		// Entries are collected during the scan and removed afterwards, because removing inside
		// the loop would shift later elements down and skip one.
		AutoRelease[] ARv = new AutoRelease[Game.AutoReleaseV.size()];
		int j = 0;
		for(int i = 0;i < Game.AutoReleaseV.size();i++)
		{
			AutoRelease AR = (AutoRelease) Game.AutoReleaseV.elementAt(i);
			if(AR.AutoID >= 0 && AR.AutoCount <= 0)
			{
				switch(AR.AutoType)
				{

					case Type_Icon :
					UIScreen.icon[AR.AutoID] = null;
					break;

					case Type_Button : 
					UIScreen.button[AR.AutoID][0] = null;
					UIScreen.button[AR.AutoID][1] = null;						
					break;

					case Type_Item :	
					UIScreen.item[AR.AutoID][0] = null;
					UIScreen.item[AR.AutoID][1] = null;	
					break;

					case Type_ButtonRect :
					UIScreen.button_rect[AR.AutoID] = null;
					break;

					case Type_ButtonClip :
					UIScreen.ButtonBigImage[AR.AutoID] = null;
					break;

					case Type_ZoomButton :
					UIScreen.ZoomImageButton[AR.AutoID] = null;
					break;

					case Type_ButtonPoint :
					UIScreen.button[AR.AutoID][0] = null;
					UIScreen.button[AR.AutoID][1] = null;	
					break;

					case Type_ActorButton :
				    // Both actor type codes share Game.img_Actor, so either one clears the same
				    // slot.
				    case Type_Actor :
					Game.img_Actor[AR.AutoID] = null;
					break;

					case Type_OneItem :
					UIScreen.One_item[AR.AutoID] = null;
					break;

					case Type_ResIcon :
					UIScreen.ResIcon[AR.AutoID] = null;
					break;

					default : 
                    break;

				}
				ARv[j] = AR;
				j ++;
			}
		}
		for(int i = 0;i< j;i++)
		{
			Game.AutoReleaseV.removeElement(ARv[i]);
		}

		System.gc();

	}


}
