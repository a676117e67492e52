/*
 * Runs in-game purchases keyed by a pricing point from 0 to 22, which indexes the parallel tables
 * PAY_CODE, PAY_NAME, PAY_TEXT, buyMoneyTimes, BuyTimes, BuyPrice and Diamond. SetPrcingPoint
 * starts a purchase and either opens the MessBuy confirm UI or calls pay.Pay at once. YesKey and
 * NoKey answer that dialog. Shoping is called each frame to draw the prompt and move PricingState
 * from waiting (2) to success (3) or failure (4), then to 5 and Exit. SendSucceed grants the
 * reward, spends one remaining purchase and saves through saveBuyDate, whose byte order
 * loadBuyDate reads back field for field, all while sharing state with the static Game, Data and
 * UIScreen members.
 */
package main;

import android.api.lcdui.Graphics;

import com.king86.kbzr.Demo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import king86.SmsSDK;
import king86.TalkingGame;
import king86.TextUtil;

public class MessBuy {

	/**
	 * Successful sends needed per pricing point, compared with pay.getSendOkLike() in Shoping
	 * state 2; every entry is 1, so one successful send completes any purchase.
	 */
	private static int[] buyMoneyTimes = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };

	/**
	 * StateNum must be a pricing point 0 to 22, or the array access throws.
	 */
	private int getBuyTimes(int StateNum) {

		return buyMoneyTimes[StateNum];
	}

	/**
	 * Code handed to pay.Pay for each point; some points share a code, e.g. 4 and 5, 6 to 9, and
	 * 10 to 12.
	 */
	private static String[] PAY_CODE = {
			"30000887801014", "30000887801015", "30000887801011",
			"30000887801007", "30000887801008", "30000887801008",
			"30000887801010", "30000887801010", "30000887801010",
			"30000887801010", "30000887801009", "30000887801009",
			"30000887801009", "30000887801004", "30000887801006",
			"30000887801001", "30000887801002", "30000887801003",
			"30000887801004", "30000887801005", "30000887801006",
			"30000887801012", "30000887801013" };

	/**
	 * Label passed with the price to TalkingGame.PayRequest and PaySuccess, indexed by
	 * PricingPoint.
	 */
	private static String PAY_NAME[] = { "永久使用女主角A", "试用女主角A", "探宝全部获得",
			"男主角技能一键满级", "女角色技能一键满级", "女角色技能一键满级", "装备一键进阶", "装备一键进阶",
			"装备一键进阶", "装备一键进阶", "该层宝物全开", "该层宝物全开",
			"该层宝物全开", "冲500返500", "冲3000返3000", "8000金币",
			"48000金币", "100000金币", "500钻石",
			"1200钻石", "3000钻石", "新手礼包", "获得药品" };

	/**
	 * Prompt drawn by Shoping in state 0, fetched through setHowMoney and get_moneyabout.
	 */
	private static String[] PAY_TEXT = {
			"即刻永久使用女主角A。是否获得？",
			"满级女主角A试用一次，仅需0.1元。是否获得？",
			"只需8元购买，获得全部宝物，让你不在纠结",
			"只需8元购买，该角色所有技能一键全满。是否获得？",
			"只需28元购买，该角色所有技能一键全满。是否获得？",
			"只需28元购买，该角色所有技能一键全满。是否获得？",
			"只需6元购买，当前装备立刻进阶为绿色品质？",
			"只需6元购买，当前装备立刻进阶为蓝色品质？",
			"只需6元购买，当前装备立刻进阶为红色品质？",
			"只需6元购买，当前装备立刻进阶为黄色品质？",
			"只需10元购买，一层宝藏全部激活？",
			"只需10元购买，二层宝藏全部激活？",
			"只需10元购买，三层宝藏全部激活？",
			"立即获得500钻石，赠送250钻石。是否获得？",
			"立即获得3000钻石，赠送1500钻石。是否获得？",
			"立即获得8000金币。是否获得？", "立即获得4800金币。是否获得？",
			"立即获得100000金币。是否获得？", "立即获得500钻石。是否获得？",
			"立即获得1200钻石。是否获得？", "立即获得3000钻石。是否获得？",
			"立即获得新手礼包，仅需0.1元。是否获得？", "只需8元，立即购买20瓶生命药，20瓶能量药，纵横战场无压力" };

	/**
	 * Point of the purchase in progress; -1 before the first purchase, then set to 0 by
	 * DeleteShopResource and by an incomplete send in Shoping.
	 */
	private int PricingPoint = -1;
	/**
	 * Only ever assigned -1 in this class; compared in DeleTempPrcingPoint and exposed by
	 * getMessBuyTempPoint.
	 */
	private int TempPricingPoint = -1;
	/**
	 * Stays 1 within this class, so ChannelAI, whose cases are 0 and 5, returns false, and
	 * OpenGateShow, which needs 0, returns false as well.
	 */
	private int ChargingChannelsPoint = 1;
	private boolean OpenSpecialPricing = false;
	/**
	 * True while a purchase flow is open; set by SetPrcingPoint, cleared by CloseBuying and
	 * DeleteShopResource.
	 */
	private boolean BuyShoping = false;
	/**
	 * Purchase state machine: 0 confirm prompt, 1 already bought, 2 waiting for the pay result, 3
	 * success toast, 4 failure toast, 5 leave; Exit returns it to 0.
	 */
	public int PricingState = -1;

	/**
	 * When true, YesKey grants the reward without calling pay.Pay; it is false and never
	 * reassigned here.
	 */
	private boolean IsTestSMS = false;

	private SmsSDK pay = new SmsSDK();
	/**
	 * Flags for pricing points 13 and 14, set in SendSucceed and persisted by saveBuyDate.
	 */
	private boolean[] IsBuyShouChong = new boolean[2];

	// remaining purchases per pricing point, -1 means unlimited
	private int[] BuyTimes = { 1, -1, -1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			-1, -1, -1, -1, -1, -1, 1, -1 };
	/**
	 * Price reported to TalkingGame per point; these initial values are replaced by the saved ones
	 * in loadBuyDate, and a 0 makes GetBuyState true.
	 */
	private float[] BuyPrice = { 12.0F, 0.1F, 8.0F, 8.0F, 28.0F, 28.0F, 6.0F,
			6.0F, 6.0F, 6.0F, 10.0F, 10.0F, 10.0F, 5.0F, 28.0F, 2.0F, 14.0F,
			28.0F, 5.0F, 12.0F, 28.0F, 0.1F, 8.0F };
	/**
	 * Multiplied by 70 for PayRequest, e.g. point 2 gives 8.0 × 70 = 560.
	 */
	private float[] Diamond = { 12.0F, 0.1F, 8.0F, 8.0F, 28.0F, 28.0F, 6.0F,
			6.0F, 6.0F, 6.0F, 10.0F, 10.0F, 10.0F, 5.0F, 28.0F, 0.0F, 0.0F,
			0.0F, 5.0F, 12.0F, 28.0F, 0.1F, 8.0F };

	void Buying() {
	}

	/**
	 * Opens SecondBuyGate and returns true only for channel points 0 and 5; any other value leaves
	 * the UI alone.
	 */
	boolean ChannelAI() {
		boolean ChannelAI = false;
		switch (ChargingChannelsPoint) {
		case 0:
		case 5:
			UIScreen.InitUI("SecondBuyGate");
			ChannelAI = true;
			break;
		}

		return ChannelAI;
	}

	/**
	 * Maps states 3 to 6 onto Game.IsBuyOK slots 0, 3, 2 and 1; any other state returns false.
	 */
	boolean CheckIsBuy(int State) {
		boolean buy = false;
		switch (State) {
		case 3:
			// Gate 701 marks this slot bought, whatever was recorded before.
			if (Game.gate == 701) {
				Game.IsBuyOK[0] = true;
			}
			buy = Game.IsBuyOK[0];
			break;
		case 4:

			// Slot 3 takes Game.RecordMessbuy[0] only while Game.ShowGateMessbuy is set, otherwise
			// it is cleared to false.
			buy = Game.IsBuyOK[3] = Game.ShowGateMessbuy ? Game.RecordMessbuy[0]
					: false;
			buy = Game.IsBuyOK[3];
			break;
		case 5:
			if (Game.gate == 701) {
				Game.IsBuyOK[2] = true;
			}
			buy = Game.IsBuyOK[2];
			break;
		case 6:
			buy = Game.IsBuyOK[1] = Game.ShowGateMessbuy ? Game.RecordMessbuy[1]
					: false;
			buy = Game.IsBuyOK[1];
			break;
		}

		return buy;
	}

	// points outside this list are paid for directly, without the confirm dialog
	boolean CheckPricing(int PricingPoint) {
		return PricingPoint != 0
				&& PricingPoint != 1
				&& PricingPoint != 13
				&& PricingPoint != 14
				&& PricingPoint != 15
				&& PricingPoint != 16
				&& PricingPoint != 17
				&& PricingPoint != 18
				&& PricingPoint != 19
				&& PricingPoint != 20
				&& PricingPoint != 21;
	}

	void CloseBuying() {
		BuyShoping = false;
	}

	/**
	 * Clears the special offer when the temp point matches the current one, or when it is 5, 6 or
	 * 8 and BuyTimes[7] has reached 0.
	 */
	void DeleTempPrcingPoint() {
		if (TempPricingPoint == PricingPoint
				|| ((TempPricingPoint == 5
						|| TempPricingPoint == 6 || TempPricingPoint == 8)
						&& BuyTimes[7] == 0)) {
			OpenSpecialPricing = false;
			TempPricingPoint = -1;
		}
	}

	/**
	 * Closes the flow and does follow-up work for the finished point: after point 0 it opens the
	 * hero UI if the hero was bought, and after point 1 in main state 7 it rebuilds the main UI.
	 * The dialog UI is removed only for points that opened it.
	 */
	boolean DeleteShopResource() {
		if (CheckPricing(PricingPoint)) {
			UIScreen.RemoveUI("MessBuy");
		}
		BuyShoping = false;
		switch (PricingPoint) {
		case 0:
			if (Data.isBuyOpenHero[0]) {
				Game.UM.PlayOpenFlash = true;
				Data.HeroUIType = 1;
				UIScreen.RemoveAllUI();
				UIScreen.setIfNumber("OptionState", 1);
				UIScreen.InitUI("OpenHeroUI");
				Data.AssectHero2Task();
			}
			break;
		case 1:
			if (Game.MainState == 7) {
				Game.InitGameMainUIData();
				Game.UM.TryOnHero = false;
				Game.m_ContryUI_State = 0;

			}
			break;
		}
		// Reset after the switch, which needs the finished point; it leaves 0, not -1.
		PricingPoint = 0;

		Game.IsShowText = true;

		return true;
	}

	/**
	 * DeleteShopResource runs before PricingState is set to 0, so its switch still sees the point
	 * that just finished.
	 */
	public void Exit() {
		Game.UM.setTextReset();
		Game.IsShowWord = false;
		Game.CloseAllKey = false;
		Data.PressAttack = false;
		TextUtil.releasePrintText(false);
		DeleteShopResource();
		PricingState = 0;
		Game.UM.ItemPoint = -1;
		Game.UM.IsShowResPropty = false;
	}

	/**
	 * BuyState indexes BuyPrice as well, so it must lie in 0 to 22 even though CheckIsBuy only
	 * knows 3 to 6.
	 */
	boolean GetBuyState(int BuyState) {
		return CheckIsBuy(BuyState) || BuyPrice[BuyState] == 0;
	}

	boolean IsBuyShouChong() {
		return IsBuyShouChong[0] || IsBuyShouChong[1];
	}

	boolean IsBuyShouChong(int Point) {
		return IsBuyShouChong[Point];
	}

	/**
	 * Rebuilds the screen that was open before the purchase: the main UI in state 7, or the shop
	 * menu in state 17 when Menu is 1.
	 */
	void LoadGameResource() {
		switch (Game.MainState) {
		case 7:
			Game.InitGameMainUIData();
			break;
		case 17:
			if (UIScreen.getIfNumber("Menu") == 1) {
				Game.SkillType = 0;
				Data.InitShopRandomNumber();
				UIScreen.RemoveAllUI();
				UIScreen.setIfNumber("Menu", 1);
				UIScreen.InitUI("GameMenuShop");
			}
			break;
		}
	}

	/**
	 * State 1 opens OpenGate unless the gate was already bought; every other state opens
	 * OtherMessBuyUI with MessState set to that state.
	 */
	void LoadingPricingResource(int LoadingPricingState) {
		switch (LoadingPricingState) {
		case 1:
			if (!Data.isBuyOpenGate) {
				UIScreen.InitUI("OpenGate");
			}
			break;
		case 0:
			SetItemPricingResource(LoadingPricingState);
			break;
		case 7:
			SetItemPricingResource(LoadingPricingState);
			break;
		default:

			SetItemPricingResource(LoadingPricingState);
			// Only the default branch hides DaLiBaoKey once point 7 has no purchases left.
			if (BuyTimes[7] == 0) {
				UIScreen.FindUIKey("DaLiBaoKey").setVisible(false);
			}
			break;
		}
	}

	/**
	 * A refusal in state 5 undoes the trial hero by spawning effect actor 33 and switching back to
	 * actor 0 in main state 7.
	 */
	void NoKey() {
		switch (PricingState) {
		case 5:
			// switch back to the default hero
			if (Game.act[Game.HeroPoint].Type != 0 && Game.MainState == 7) {
				Game.act[Game.HeroPoint]
						.NewMyselfAttackActor(33, 0, false, 0,
								0, Game.act[Game.HeroPoint].Layer + 1);
				Game.act[Game.HeroPoint].ChangeToActor(0, 0);
			}
			break;
		}
		// While Game.ShowGateMessbuy is set the dialog stays open after a refusal.
		if (!Game.ShowGateMessbuy) {
			Exit();
		}
	}

	/**
	 * Shows the gate toast and returns true only when the gate is unbought, the channel point is 0
	 * and Menu is 0.
	 */
	boolean OpenGateShow() {
		boolean OpenGate = false;
		if (!Data.isBuyOpenGate
				&& ChargingChannelsPoint == 0
				&& UIScreen.getIfNumber("Menu") == 0) {
			OpenGate = true;
			Demo.myToast.ShowToasText(Text.BuyWord[5]);
		}

		return OpenGate;
	}

	/**
	 * Grants the reward for PricingPoint, then runs the shared tail, which records the sends,
	 * spends one purchase, saves and moves to state 3.
	 */
	public void SendSucceed() {
		switch (PricingPoint) {
		case 0:
			Data.isBuyOpenHero[0] = true;
			Game.UM.ShowTyrHeroTimes = 0;
			Data.AddHP(1, Data.getMaxHP(1));
			Data.AddMP(1, Data.getMaxMP(1));
			break;
		case 1:
			Data.HeroType = 1;
			Data.SetTryOnHeroData(1);
			Game.UM.TextMode = 1;
			Game.act[Game.HeroPoint].ChangeToActor(1, 0);
			break;
		case 2:
			Game.UM.SetBuyPaDaLaData();
			Game.PadalaState = 10;
			break;
		case 3:
			for (int SkillPoint = 0; SkillPoint < 3; SkillPoint++) {
				Data.SuperSkillLv[0][SkillPoint] = 5;
			}
			Game.UM.LoadMoneyUIData();
			// A pending daily task 3 is completed by the skill upgrade, the same in cases 3 to 5.
			if (Data.DayTaskState[3] == 1) {
				Game.EveryDayTaskTimes[0] = 3;
				Data.SetTaskState(2, 3, 2);
			}
			break;
		case 4:
			for (int SkillPoint = 0; SkillPoint < 3; SkillPoint++) {
				Data.SuperSkillLv[1][SkillPoint] = 15;
			}
			Game.UM.LoadMoneyUIData();

			if (Data.DayTaskState[3] == 1) {
				Game.EveryDayTaskTimes[0] = 3;
				Data.SetTaskState(2, 3, 2);
			}
			break;
		case 5:
			for (int SkillPoint = 0; SkillPoint < 3; SkillPoint++) {
				Data.SuperSkillLv[2][SkillPoint] = 15;
			}
			Game.UM.LoadMoneyUIData();

			if (Data.DayTaskState[3] == 1) {
				Game.EveryDayTaskTimes[0] = 3;
				Data.SetTaskState(2, 3, 2);
			}
			break;
		case 6:
		case 7:
		case 8:
		case 9:
			UIScreen.FindUIKey("Sucsess").setVisible(true);
			Game.UM.PlaySound(7);
			Game.BuyJinJieShop = true;
			break;

		case 10:
		case 11:
		case 12:
			for (int ThearsurePoint = 0; ThearsurePoint < 6; ThearsurePoint++) {
				// Integer division rounds down to the current block of 6, e.g. TheasureMaxNum 8
				// opens slots 6 to 11 and then becomes 14.
				Game.OpenedTheasure[((Game.TheasureMaxNum / 6) * 6)
						+ ThearsurePoint] = true;
				Game.UM.AddBallPropty(ThearsurePoint);
			}
			Game.TheasureMaxNum += 6;
			Game.UM.FlashState = -1;
			Game.BallPropty[0] += Game.UM.Propty[0];
			Game.BallPropty[1] += Game.UM.Propty[1];
			Game.BallPropty[2] += Game.UM.Propty[2];
			Game.BallPropty[3] += Game.UM.Propty[3];
			Data.TheasureTaskFinish();
			Game.UM.SetBuySurchKey();
			break;
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			switch (PricingPoint) {
			case 13:
				Data.AddDiamond(750);
				IsBuyShouChong[0] = true;
				Game.UM.SetOpenWuBai(true);
				Game.UM.RewardDimond = 750;
				Game.UM.SetRewardData();
				TalkingGame.FreePay("首充500赠送", 250);
				UIScreen.FindUIKey("UI312").setVisible(false);
				break;
			case 14:
				Data.AddDiamond(4500);
				IsBuyShouChong[1] = true;
				Game.UM.RewardDimond = 4500;
				Game.UM.SetRewardData();
				Game.UM.SetOpenSanQian(true);
				TalkingGame.FreePay("首充3000赠送", 1500);
				UIScreen.FindUIKey("UI313").setVisible(false);
				break;
			case 15:
			case 16:
			case 17:
				int Money[] = { 8000, 48000, 100000 };
				// Point 16 gives index 1, so 48000 is added.
				int AddMoneyPoint = PricingPoint - 15;
				Data.AddMoney(Money[AddMoneyPoint]);
				Game.UM.SetRewardData();
				break;
			case 18:
			case 19:
			case 20:
				int Dimond[] = { 500, 1200, 3000 };
				// Point 19 gives index 1, so 1200 diamonds are added.
				int AddDimondPoint = PricingPoint - 18;
				Data.AddDiamond(Dimond[AddDimondPoint]);
				Game.UM.SetRewardData();
				break;
			}
			break;
		case 21:
			// Gift contents as parallel ID and Count pairs: 4×4, 99×1, 0×5, 1×5; only the first
			// count is shown through SetGetRewardItemData.
			int[] ID = new int[4];
			int Count[] = new int[4];

			ID[0] = 4;
			Count[0] = 4;

			ID[1] = 99;
			Count[1] = 1;

			ID[2] = 0;
			Count[2] = 5;
			ID[3] = 1;
			Count[3] = 5;

			Game.UM.SetGetRewardItemData(0, Count[0]);
			for (int HeroBagPoint = 0; HeroBagPoint < Count.length; HeroBagPoint++) {
				Data.setHEROBAG_ADD(ID[HeroBagPoint], Count[HeroBagPoint]);
			}

			break;
		case 22:
			Data.setHEROBAG_ADD(0, 20);
			Data.setHEROBAG_ADD(1, 20);
			break;
		}
		TalkingGame.PaySuccess(PAY_NAME[PricingPoint], BuyPrice[PricingPoint]);
		pay.setSendOkLike(getBuyTimes(PricingPoint));
		pay.saveBankMoney(pay.getSendOkLike());
		// Unlimited points stay at -1; a limited point drops from 1 to 0, after which getBuyState
		// returns 1 and checkHaveBuy returns true.
		if (BuyTimes[PricingPoint] > 0)
			BuyTimes[PricingPoint]--;
		saveBuyDate();
		Data.saveHeroBag(0);
		Game.UM.setTextReset();
		PricingState = 3;
	}

	void SetItemPricingResource(int BuyItemState) {
		UIScreen.setIfNumber("MessState", BuyItemState);
		UIScreen.InitUI("OtherMessBuyUI");
	}

	/**
	 * PricingPoint must be set before getBuyState, which reads it; the direct-pay branch then
	 * overrides the computed state with 2.
	 */
	void SetPrcingPoint(int PricingPoint) {
		this.PricingPoint = PricingPoint;
		this.BuyShoping = true;
		Game.CloseAllKey = true;

		this.PricingState = getBuyState();

		TalkingGame.PayRequest(PAY_NAME[PricingPoint], BuyPrice[PricingPoint],
				Diamond[PricingPoint] * 70);
		if (CheckPricing(PricingPoint)) {
			Game.IsShowText = true;
			Game.AlphaData = 255;
			UIScreen.InitUI("MessBuy");
		} else {
			Game.IsShowText = false;
			pay.Pay(PAY_CODE[PricingPoint]);
			PricingState = 2;
		}
	}

	/**
	 * Called each frame: states 3 and 4 show a toast once and move to 5, so the next frame runs
	 * Exit.
	 */
	public void Shoping(Graphics graphics, float x, float y) {
		int l_TextSize = Game.UM.changewordsize(20, x);
		switch (PricingState) {
		case 0:
			if (Game.IsShowText) {
				String buyText = "";
				if (PricingPoint == 22
						&& Game.MainState == 7) {
					buyText = "药品不足，";
				}
				Game.UM.DarwText(graphics, buyText + setHowMoney(),
						l_TextSize, x, y);
			}
			break;
		case 1:
			if (Game.IsShowText) {
				Game.UM.DarwText(graphics, Text.BuyWord[2], l_TextSize, x, y);
			}
			break;
		case 2:
			if (Game.IsShowText) {
				Game.UM.DarwText(graphics, Text.BuyWord[1], l_TextSize, x, y);
			}
			// Waits until pay.Messaging() is false; message state 0 with enough successful sends
			// grants the reward, any other message state goes to failure.
			if (!pay.Messaging()) {
				if (pay.getMessageState() == 0) {
					if (pay.getSendOkLike() >= getBuyTimes(PricingPoint)) {
						SendSucceed();
					} else {
						// Too few successful sends keeps state 2 but resets the point to 0 and
						// saves the current count.
						PricingPoint = 0;
						pay.saveBankMoney(pay.getSendOkLike());
					}
				} else {
					PricingState = 4;
				}
			}
			break;
		case 3:
			Demo.myToast.ShowToasText(Text.BuyWord[0]);
			PricingState = 5;
			break;
		case 4:
			Demo.myToast.ShowToasText(Text.BuyWord[4]);
			PricingState = 5;
			break;
		case 5:
			Exit();
			break;
		}
	}

	/**
	 * State 0 starts payment, state 1 closes unless Game.SpecallUIMessbuy is set, and state 4
	 * returns to the prompt so the player can retry.
	 */
	void YesKey() {
		switch (PricingState) {
		case 0:
			if (IsTestSMS) {
				SendSucceed();
				PricingState = 3;
			} else {
				pay.Pay(PAY_CODE[PricingPoint]);
				PricingState = 2;
			}
			Game.UM.setTextReset();
			break;
		case 1:
			if (!Game.SpecallUIMessbuy) {
				Exit();
			}
			break;
		case 4:
			PricingState = 0;
			Game.UM.setTextReset();
			break;
		case 5:
			Exit();
			break;
		}
	}

	boolean checkHaveBuy(int BuyPoint) {
		// Only a count of exactly 0 counts as bought; unlimited points at -1 never do.
		return BuyTimes[BuyPoint] == 0;
	}

	/**
	 * Points 6 to 9 always prompt (state 0); other points give 1 once their remaining count is 0,
	 * e.g. point 0 after its single purchase. The field is written as well as returned.
	 */
	int getBuyState() {
		if (PricingPoint > 5
				&& PricingPoint < 10) {
			PricingState = 0;
		} else {
			PricingState = BuyTimes[PricingPoint] == 0 ? 1 : 0;
		}
		return PricingState;
	}

	int getMessBuyPoint() {
		return PricingPoint;
	}

	boolean getMessBuyShoping() {
		return BuyShoping;
	}

	int getMessBuyState() {
		return PricingState;
	}

	int getMessBuyTempPoint() {
		return TempPricingPoint;
	}

	/**
	 * Stores the argument and returns it unchanged.
	 */
	boolean getOpenSpecialPricing(boolean OpenSpecialPricingState) {
		OpenSpecialPricing = OpenSpecialPricingState;
		return OpenSpecialPricing;
	}

	/**
	 * Prompt text of the current point; PricingPoint must be 0 to 22 here.
	 */
	private String get_moneyabout() {
		StringBuffer base = new StringBuffer();
		base.append(PAY_TEXT[PricingPoint]);
		return base.toString();
	}

	private String setHowMoney() {
		StringBuffer Money = new StringBuffer();
		Money.append(get_moneyabout());
		return Money.toString();
	}

	/**
	 * Restores prices, remaining counts and unlock flags in the exact order saveBuyDate writes
	 * them; any exception is only logged, so fields read before it keep the loaded values and the
	 * rest keep their earlier ones.
	 */
	public void loadBuyDate() {
		pay.InitBankMoney();
		try {
			byte[] data = Data.ReadRecordStore("BUY_" + Data.SaveName);
			DataInputStream inputStream = new DataInputStream(
					new ByteArrayInputStream(data));

			for (int i = 0; i < BuyPrice.length; i++) {
				BuyPrice[i] = inputStream.readFloat();
			}
			for (int i = 0; i < BuyTimes.length; i++) {
				BuyTimes[i] = inputStream.readInt();
			}
			Data.isBuyOpenGate = inputStream.readBoolean();
			for (int i = 0; i < Data.WeaponAttack.length; i++) {
				Data.WeaponAttack[i] = inputStream.readInt();
			}
			for (int i = 0; i < Data.WeaponAttack.length; i++) {
				Data.GetGunZi[i] = inputStream.readBoolean();
			}
			for (int i = 0; i < Data.WeaponAttack.length; i++) {
				Data.GetToMo[i] = inputStream.readBoolean();
			}
			for (int i = 0; i < Data.UseSkillTime.length; i++) {
				Data.UseSkillTime[i] = inputStream.readInt();
			}
			for (int i = 0; i < Data.OpenSuperSkill.length; i++) {
				Data.OpenSuperSkill[i] = inputStream.readBoolean();
			}

			for (int i = 0; i < Data.isBuyOpenHero.length; i++) {
				Data.isBuyOpenHero[i] = inputStream.readBoolean();
			}
			for (int i = 0; i < IsBuyShouChong.length; i++) {
				IsBuyShouChong[i] = inputStream.readBoolean();
			}
			Data.IsBuyNewPlayerGift = inputStream.readBoolean();
			inputStream.close();
		} catch (Exception e) {
			Data.out("BUY_" + Data.SaveName + ":" + e.toString());
		}

	}

	/**
	 * Writes floats for prices, ints for counts, then flags and arrays; adding or moving a field
	 * needs the same change in loadBuyDate or every later field is read misaligned.
	 */
	public void saveBuyDate() {
		byte[] data = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream os = new DataOutputStream(bos);
			for (int i = 0; i < BuyPrice.length; i++) {
				os.writeFloat(BuyPrice[i]);
			}
			for (int i = 0; i < BuyTimes.length; i++) {
				os.writeInt(BuyTimes[i]);
			}
			os.writeBoolean(Data.isBuyOpenGate);
			for (int i = 0; i < Data.WeaponAttack.length; i++) {
				os.writeInt(Data.WeaponAttack[i]);
			}

			for (int i = 0; i < Data.WeaponAttack.length; i++) {
				os.writeBoolean(Data.GetGunZi[i]);

			}
			for (int i = 0; i < Data.WeaponAttack.length; i++) {
				os.writeBoolean(Data.GetToMo[i]);

			}
			for (int i = 0; i < Data.UseSkillTime.length; i++) {
				os.writeInt(Data.UseSkillTime[i]);
			}
			for (int i = 0; i < Data.OpenSuperSkill.length; i++) {
				os.writeBoolean(Data.OpenSuperSkill[i]);
			}

			for (int i = 0; i < Data.isBuyOpenHero.length; i++) {
				os.writeBoolean(Data.isBuyOpenHero[i]);
			}

			for (int i = 0; i < IsBuyShouChong.length; i++) {
				os.writeBoolean(IsBuyShouChong[i]);
			}
			os.writeBoolean(Data.IsBuyNewPlayerGift);
			data = bos.toByteArray();
			bos.close();
			os.close();
		} catch (Exception e) {
			Data.out("BUY_" + Data.SaveName + ":" + e.toString());

		}
		Data.WriteRecordStore("BUY_" + Data.SaveName, data);
	}
}
