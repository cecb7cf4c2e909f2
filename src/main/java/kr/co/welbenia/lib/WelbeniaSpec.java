package kr.co.welbenia.lib;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;

public class WelbeniaSpec {
	public static final int ENCODE_TYPE_EUCKR = 0;
	public static final int ENCODE_TYPE_UTF8 = 1;
	
	public static final int SPEC_TYPE_NACF3 = 0;
	public static final int SPEC_TYPE_NACF3_MOBILE = 1;
	public static final int SPEC_TYPE_POSDOWN = 2;
	public static final int SPEC_TYPE_NACF3_VANKEY = 3;
	public static final int SPEC_TYPE_NACF3_HOSPITAL = 4;
	public static final int SPEC_TYPE_KAKAOPAY = 5;
	public static final int SPEC_TYPE_CASHIC = 7;
	public static final int SPEC_TYPE_SIMPLEPAYMENT = 8;
	public static final int SPEC_TYPE_POSDOWN_MVI = 9;
	public static final int SPEC_TYPE_REQ_POSID = 10;
	public static final int SPEC_TYPE_DEVICE_CHECK = 11;
	public static final int SPEC_TYPE_CHECK_CARD_VALIDITY = 12;
	public static final int SPEC_TYPE_DCC_CHECK = 13;
	public static final int SPEC_TYPE_DCC_LOCALIZATION_AUTH = 14;
	public static final int SPEC_TYPE_DCC_COUNTRY_AUTH = 15;
	
	private String SubTranCode;
	
	// 요청 필드
	public String inAdditionalInfo;			// 추가정보
	public String inAgencyCode;				// 대리점코드
	public String inAppPayGubn;				// 페이앱구분자
	public String inAuthGubun;				// 거래구분
	public String inBarcodeNumber;			// 바코드번호
	public String inBusinessNo;				// 사업자번호
	public String inCIData;
	public String inCardBinEight;			// 카드bin 8자리
	public String inCardNo;					// 카드번호
	public String inCashAuthType;
	public String inCashCancelType;
	public String inCatID;					// CAT ID
	public String inCatIDGubun;				// CAT ID 구분
	public String inCertificationCategory;
	public String inCertificationInfomation;
	public String inCertificationPassword;
	public String inCertificationYn;
	public String inCheckAccountNo;			// 계좌번호
	public String inCheckIssueDate;			// 체크발행일
	public String inCheckNumber;			// 체크번호
	public String inCheckType;				// 체크권종류
	public String inCurrencyCode;			// 통화코드
	public String inDIKSerialNo;			// DIK일련번호
	public String inDepositAmt;
	public String inDeviceAuthValue;		// 단말승인번호
	public String inDeviceUniqueValue;
	public String inEmvQRData;				// EMV QR 데이터
	public int inEncodingType;				// 인코딩 타입 0: EUCKR, 1: UTF8
	public String inEncryptData;
	public String inExchangeRateAmt;		// 환율적용금액
	public String inExchangeRateInformation;	// 환율정보
	public String inFallbackCode;
	public String inFiller;
	public String inFiller2;
	public String inFiller3;
	public String inHospitalInfo;			// 병원정보
	public String inIC_DeviceId;
	public String inIC_KeyDownGubun;		// 키다운구분
	public String inIC_RandomNo;
	public String inIPAddress;
	public String inInstallment;			// 할부개월수
	public String inIssuerCode;				// 발급사 코드
	public String inIssuerCodeConvertYn;
	public String inKakaoCancelType;
	public String inLocalNo;
	public String inMemberGubun;			// 회원/비회원구분
	public String inModelName;				// 모델명
	public String inMultiVan;
	public String inNewData;
	public String inOTC;
	public String inOilInfo;				// 주유정보
	public String inOrgAuthDate;			// 원거래일자
	public String inOrgAuthNo;				// 원승인번호
	public String inPEM;
	public String inPMKSerialNo;			// PMK일련번호
	public String inPinBlock;
	public String inPinYN;
	public String inPointDepositType;		// 포인트 적립형태
	private String inPosID;					// 포스아이디
	public String inPosModelName;			// 단말기모델명
	public String inPosVersion;				// 포스버전정보
	public String inPurchaseType;			// 구매자구분
	public String inPwd;					// 비밀번호
	public String inSKTGoodsCode;
	public String inSafeCardICData;
	public String inSafeCardMSData;
	public String inSerialNo;				// 일련번호
	public String inSimpleFlag;				// 간편결제여부
	public int inSpecType;					// 전문 타입 (SPEC_TYPE_*)
	public String inSpecVersion;			// 전문버전
	public String inSvcAmt;					// 봉사료
	public String inTRID;					// 거래고유ID
	public String inTaxFree;				// 면세금액
	public String inTotAmt;					// 총거래금액
	public String inTrack3Data;
	public String inTradeType;				// 거래형태
	public String inTradeUnique;			// 거래고유번호
	public String inTranCode;				// 거래구분
	public String inVanId;					// 밴구분
	public String inVanKey;					// 가맹점키
	public String inVatAmt;					// 부가세
	public String inWCC;
	
	// 응답 필드
	public String outAccepterBranchCode;	// 매입사지점
	public String outAccepterCode;			// 매입사코드
	public String outAccepterName;			// 매입사명
	public String[] outAccountInfo;
	public String outAccountNumber;
	public String outAddedPoint;			// 적립예정포인트
	public String outAgencyCode;
	public String outAgencyTelephoneNumber;	// 대리점전화번호
	public String outAuthDate;				// 승인일자
	public String outAuthNo;				// 승인번호
	public String outBarcodeNumber;			// 바코드번호
	public String outBusinessNo;			// 사업자번호
	public String outCardBin;
	public String outCardBrand;				// 카드상표
	public String outCardGrade;
	public String outCardGubun;
	public String outCardNo;				// 카드번호
	public String outCatID;
	public String outCatIDGubun;
	public String outChipName;				// 칩카드명
	public String outCommission;
	public String outDecryptSpec;
	public String outDiscountAmt;			// 할인금액
	public String outDiscountPoint;
	public String outEMVData;
	public String outFiller;
	public String outFiller2;
	public String outHashCode;
	public String outIC_EncKeyData;			// IC키 다운로드 데이터
	public boolean outIsMultivan;
	public String outIssuerBranchCode;		// 발급사지점
	public String outIssuerCode;			// 발급사코드
	public String outIssuerName;			// 발급사명
	public String outJanAmt;
	public String outLimitAmt;
	public String outMemberShipBarcode;
	public String outMemberShipBarcodeNumber;
	public String outMerchantAddr;			// 가맹점주소
	public String outMerchantMemberShipNo;
	public String outMerchantName;			// 가맹점명
	public String outMerchantRegNo;			// 가맹점사업자등록번호
	public int outMultivanCount;
	public HashMap<String, String> outMultivanData;
	public String outOTC;
	public String outOrderNo;
	public String outPEM;
	public String outPayGubun;
	public String outPayType;
	public String outPosId;
	public String outPurchaseGubun;
	public String outRainbowPointYN;
	public String outReplyCode;				// 응답코드
	public String outReplyDate;				// 응답일시
	public String outReplyMsg1;				// 응답메세지1
	public String outReplyMsg2;				// 응답메세지2
	public String outReqDateTime;			// 요청일시
	public String outSerialNo;
	public int outSignDataLen;
	public String outSignFilePath;
	public int outSignType;
	public String outSignYN;
	public String outStatusICCard;
	public String outTRID;
	public String outTelephoneNo;			// 고객상담전화번호
	public String outTotAmt;
	public String outTotalPoint;
	public String outTradeNumber;			// 거래번호
	public String outTradeType;				// 거래형태
	public String outUsablePoint;
	public String outUsedPoint;
	public String outUserID;
	public String outVanCode;
	public String outVanKey;
	public String outWorkingKey;			// 키다운용 워킹키
	
	private int CommerGubun = 1;
	
	Context mContext;
	
	public WelbeniaSpec(Context context)
	{
		mContext = context;
		
		this.Init();
	}
	
	public void Init()
	{
		this.SubTranCode = "";
		this.inSpecType = SPEC_TYPE_NACF3;

		this.inSerialNo = "";
		this.outSerialNo = "";
		this.inTranCode = "";
		this.inAgencyCode = "001";
		this.inWCC = "";
		
		// 이전 카드 데이터를 덮어쓴 뒤 비운다
		if (this.inSafeCardICData != null)
		{
			this.inSafeCardICData = PosUtils.padRight("", "0", this.inSafeCardICData.length());
			this.inSafeCardICData = PosUtils.padRight("", "", this.inSafeCardICData.length());
			this.inSafeCardICData = PosUtils.padRight("", "0", this.inSafeCardICData.length());
			PosUtils.fillMarkers(this.inSafeCardICData);
		}
		this.inSafeCardICData = "";
		
		if (this.inSafeCardMSData != null)
		{
			this.inSafeCardMSData = PosUtils.padRight("", "0", this.inSafeCardMSData.length());
			this.inSafeCardMSData = PosUtils.padRight("", "", this.inSafeCardMSData.length());
			this.inSafeCardMSData = PosUtils.padRight("", "0", this.inSafeCardMSData.length());
			PosUtils.fillMarkers(this.inSafeCardMSData);
		}
		this.inSafeCardMSData = ""; 
		this.inCardNo = "";
		this.inInstallment = "";
		this.inTotAmt = "";
		this.inCatID = "";
		this.inCatIDGubun = "";
		this.inAuthGubun = "";
		this.inPinBlock = "";
		this.inVatAmt = "";
		this.inSvcAmt = "";
		this.inOilInfo = "";
		this.inDeviceAuthValue="";
		this.inOrgAuthNo="";
		this.inOrgAuthDate="";
		this.inFallbackCode = "";
		this.inFiller = "";
		this.inCashAuthType = "";
		this.inCashCancelType= "";
		this.inPointDepositType = "";
		this.inCheckNumber = "";
		this.inCheckIssueDate = "";
		this.inModelName = "";
		this.inCheckType = "";
		this.inCheckAccountNo = "";
		this.inSKTGoodsCode = "";

		this.inEncodingType = ENCODE_TYPE_EUCKR;
		
		this.inBusinessNo="";
		this.inPwd = "";
		this.inIC_DeviceId = "";
		this.inLocalNo = ""; 
		
		this.inVanKey = "";
		this.inHospitalInfo = "";
		this.inIC_KeyDownGubun = "";
		this.inVanId = "";
		this.inDIKSerialNo = "";
		this.inPMKSerialNo = "";
		this.inIC_RandomNo = "";
		this.inMemberGubun = "";
		this.inPinYN = "";
		this.inCertificationYn = "";
		this.inCertificationCategory = "";
		this.inCertificationInfomation = "";
		this.inCertificationPassword = "";
		this.inSpecVersion = ""; 
		this.inKakaoCancelType = "";
		this.inPurchaseType = "";
		this.inTradeType = "";
		this.inBarcodeNumber = "";
		this.inOTC = "";
		this.inPEM = "";
		this.inTRID = "";
		
		this.inCIData = "";
		
		this.inEncryptData = "";
		this.inTrack3Data = "";
		this.inTradeUnique = "";
		this.inSimpleFlag = "";
		this.inIssuerCode = "";
		this.inIssuerCodeConvertYn = "";
		this.inCurrencyCode = "";
		this.inTaxFree = "";
		this.inExchangeRateInformation = "";
		this.inExchangeRateAmt = "";
		this.inAdditionalInfo = "";
		this.inFiller2 = "";
		this.inAppPayGubn = "";
		
		this.inPosVersion = "";
		this.inPosModelName = ""; 
		this.inIPAddress = "";
		this.inDepositAmt = "";
		this.inCardBinEight = "";
		
		this.outAgencyTelephoneNumber = "";
		this.outWorkingKey="";
		this.outCatID = "";

		this.outTradeNumber = "";
		this.outReplyDate = "";
		this.outReplyCode = "";
		this.outAuthNo = "";
		this.outIssuerCode = "";
		this.outIssuerName = "";
		this.outAccepterCode = "";
		this.outAccepterName = "";
		this.outMerchantRegNo = "";
		this.outMerchantName = "";
		
		this.outJanAmt = "";
		this.outAddedPoint = "";
		this.outUsablePoint = "";
		this.outTotalPoint = "";
		this.outUsedPoint = "";
		this.outDiscountPoint = "";
		this.outReplyMsg1 = "";
		this.outReplyMsg2 = "";
		this.outCardNo = "";
		this.outVanCode = "";
		this.outAuthDate = "";
		this.outBarcodeNumber = "";
		this.outFiller = ""; 
		
		this.outDecryptSpec = "";
		this.outVanKey = "";
		this.outTelephoneNo = "";
		this.outMerchantAddr = "";
		this.outChipName = "";
		this.outBusinessNo = "";
		this.outTradeType = "";
		this.outOTC = "";
		this.outDiscountAmt = "";
		this.outTotAmt = "";
		
		if (this.outIC_EncKeyData != null)
		{
			this.outIC_EncKeyData = PosUtils.padRight("", "0", this.outIC_EncKeyData.length());
			this.outIC_EncKeyData = PosUtils.padRight("", "", this.outIC_EncKeyData.length());
			this.outIC_EncKeyData = PosUtils.padRight("", "0", this.outIC_EncKeyData.length());
			PosUtils.fillMarkers(this.outIC_EncKeyData);
		}
		this.outIC_EncKeyData = ""; 
		this.outLimitAmt = ""; 
		this.outCardBrand = "";
		this.outRainbowPointYN = "";
		this.outCardGrade = "";
		this.outMemberShipBarcode = "";
		this.outMerchantMemberShipNo = "";
		this.outPEM = "";
		this.outTRID = "";
		this.outAgencyCode = "";
		this.outHashCode = "";
		this.outIssuerBranchCode = "";
		this.outAccepterBranchCode = "";
		this.outCommission = "";
		this.outAccountNumber = "";
		this.outPayGubun = "";
		this.outPayType = "";
		this.outSignYN = "";
		
		this.outOrderNo = "";
		this.outUserID = "";
		this.outMemberShipBarcodeNumber = "";
		this.outFiller2 = "";
		this.outStatusICCard = "";
		
		this.outIsMultivan = false;
		this.outMultivanCount = 0;
		this.outMultivanData = new HashMap<String, String>();
		
		this.outReqDateTime = "";
		this.outCardGubun = "";
		this.outPurchaseGubun = "";
	}

	private int Pos_download(byte[] messageBuffer) 
	{
		int resLen = 0;

		String tmpTranCode = "";
		if (this.inTranCode != null && (this.inTranCode.trim()).length() != 0)
			tmpTranCode = this.inTranCode;

		String spec = "" + tmpTranCode;
		spec = spec + "" + inBusinessNo;		// 사업자번호
		spec = spec + "" + inSerialNo;			// 일련번호
		spec = spec + "" + inPwd;				// 패스워드
		spec = spec + "" + inLocalNo;
		spec = spec + "" + "10001";				// 밴사구분값
		spec = spec + "" + inIC_DeviceId;
		spec = spec + "" + "";
		spec = spec + "" + "";
		spec = spec + "";

		spec.getBytes();
		byte[] data = spec.getBytes();
		int i = 0;
		int dataLength = spec.getBytes().length;
		// MAKE LRC
		byte[] lrc = {0x00};
		for (i = 7; i < spec.length() - 2; i++)
			lrc[0] = (byte)(lrc[0] ^ data[i]);
		lrc[0] = (byte)(lrc[0] ^ data[i]);
		lrc[0] = (byte)(lrc[0] | 0x20);

		data[i + 1] = lrc[0];

		resLen = dataLength;
		System.arraycopy(data, 0, messageBuffer, 0, resLen);

		return resLen;
	}

	private int Pos_download_MVI(byte[] messageBuffer) 
	{
		int resLen = 0;
		String spec = "";

		spec = spec + String.format("", "09");
		spec = spec + String.format("", this.inAgencyCode);		// 대리점코드
		spec = spec + String.format("", "9000");				// 거래구분
		spec = spec + String.format("", "");
		spec = spec + String.format("", "000000");
		spec = spec + String.format("", "");
		spec = spec + String.format("", "");
		spec = spec + String.format("", this.inPosVersion);
		spec = spec + String.format("", this.inIC_DeviceId);
		spec = spec + String.format("", "");
		spec = spec + String.format("", this.inPosModelName);
		spec = spec + String.format("", this.inIPAddress);
		spec = spec + String.format("", PosUtils.padLeft(this.inDeviceAuthValue, "#", 32));
		spec = spec + String.format("", PosUtils.currentTimestamp());
		spec = spec + String.format("", "");
		spec = spec + String.format("", "");
		spec = spec + String.format("", "");
		spec = spec + String.format("", this.inBusinessNo);		// 사업자번호
		spec = spec + String.format("", this.inSerialNo);
		spec = spec + String.format("", this.inPwd);
		spec = spec + String.format("", this.inLocalNo);

		resLen = spec.getBytes(Charset.forName("")).length;
		if ((messageBuffer == null) || (messageBuffer.length < resLen))
			return -4;

		System.arraycopy(spec.getBytes(Charset.forName("")), 0, messageBuffer, 0, spec.getBytes(Charset.forName("")).length);
		PosUtils.fillMarkers(PosUtils.padRight("", "0", PosUtils.padRight("", "", PosUtils.padRight("", "0", spec.length()).length()).length()));
		return resLen;
	}

	private int MakeNacf3Spec(byte[] messageBuffer)
	{
		this.SubTranCode = PosUtils.substringPadded(this.inCatID, 8, 2);
		
		String spec = "";
		
		if (this.inTranCode.equals(""))
		{
			// 키다운
			spec = "" + String.format("", this.inTranCode);
			spec = spec + String.format("", this.inAgencyCode);
			spec = spec + String.format("", this.inIC_KeyDownGubun);	// 키다운 구분
			spec = spec + String.format("", this.inVanId);				// 벤사구분자
			spec = spec + String.format("", this.inCatID);				// 가맹점ID
			spec = spec + String.format("", this.inIC_DeviceId);
			spec = spec + String.format("", this.inDIKSerialNo);
			spec = spec + String.format("", this.inPMKSerialNo);
			spec = spec + String.format("", this.inIC_RandomNo);
			spec = spec + String.format("", "Welbenia" + "1.1");
			spec = spec + "\r" + "";
		}
		else if (!this.inTranCode.equals("") && !this.inTranCode.equals("") && !this.inTranCode.equals(""))
		{
			if (!this.inTranCode.equals("") && !this.inTranCode.equals(""))
			{
				if (!this.inTranCode.equals(""))
				{
					if (this.inTranCode.equals(""))
					{
						spec = "" + String.format("", this.inTranCode);
						spec = spec + String.format("", this.inAgencyCode);
						spec = spec + String.format("", this.inSerialNo);
						spec = spec + PosUtils.currentTimestamp();
						spec = spec + String.format("", this.inWCC);
						
						if (this.inSafeCardICData.equals("") && this.inSafeCardMSData.equals(""))
							spec = spec + String.format("", this.inCardNo);
						else if (this.inSafeCardICData.equals(""))
							spec = spec + PosUtils.substringPadded(this.inSafeCardMSData, 2, 161);
						else
							spec = spec + PosUtils.substringPadded(this.inSafeCardICData, 5, 161);
						
						spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
						spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
						spec = spec + String.format("", this.inCatID);
						spec = spec + String.format("", " ");
						spec = spec + String.format("", this.inOrgAuthDate);
						spec = spec + String.format("", this.inFiller);
						
						if (this.inSpecType == SPEC_TYPE_NACF3_VANKEY || this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL)
							spec = spec + String.format("", this.inVanKey);
						
						spec = spec + "\r";
						spec = spec + '\u0003';
					}
					else if (this.inTranCode.equals("") || this.inTranCode.equals("") || this.inTranCode.equals("") || this.inTranCode.equals(""))
					{
						// 현금영수증
						if (!this.inTranCode.equals("") && ((this.inSerialNo = this.getSerialNo()).equals("")))
							return -6;
						
						spec = "" + "" + String.format("", this.inTranCode);
						spec = spec + String.format("", this.inAgencyCode);
						spec = spec + String.format("", this.inSerialNo);
						spec = spec + PosUtils.currentTimestamp();
						spec = spec + String.format("", this.inWCC);
						
						if (this.inSafeCardICData.equals("") && this.inSafeCardMSData.equals(""))
							spec = spec + String.format("", this.inCardNo);
						else if (this.inSafeCardICData.equals(""))
							spec = spec + PosUtils.substringPadded(this.inSafeCardMSData, 2, 161);
						else
							spec = spec + PosUtils.substringPadded(this.inSafeCardICData, 5, 161);
						
						spec = spec + PosUtils.padLeft(this.inCashAuthType, "0", 2);
						spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
						spec = spec + String.format("", this.inCatID);
						spec = spec + PosUtils.padLeft(this.inVatAmt, "0", 8);
						spec = spec + String.format("", "");
						spec = spec + String.format("", " ");
						spec = spec + PosUtils.padLeft(this.inSvcAmt, "0", 8);
						
						if (this.inTranCode.equals(""))
						{
							if (!this.inDepositAmt.equals(""))
							{
								spec = spec + String.format("", " ");
								spec = spec + "" + PosUtils.padLeft(this.inDepositAmt, "0", 7);
								spec = spec + String.format("", " ");
							}
							else
								spec = spec + String.format("", " ");
						}
						else
						{
							spec = spec + String.format("", this.inOrgAuthNo);
							spec = spec + String.format("", this.inOrgAuthDate);
							spec = spec + String.format("", this.inCashCancelType);
							
							if (!this.inDepositAmt.equals(""))
							{
								spec = spec + String.format("", " ");
								spec = spec + "" + PosUtils.padLeft(this.inDepositAmt, "0", 7);
								spec = spec + String.format("", " ");
							}
							else
								spec = spec + String.format("", " ");
						}
						spec = spec + "\r" + "";
						
						if (this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL)
						{
							spec = spec + String.format("", this.inHospitalInfo.getBytes(Charset.forName("")).length);
							spec = spec + this.inHospitalInfo;
						}
					}
					else
					{
						if (!this.inTranCode.equals("") && !this.inTranCode.equals("") && !this.inTranCode.equals("")
								&& !this.inTranCode.equals("") && !this.inTranCode.equals(""))
						{
							if (this.inTranCode.equals(""))
							{
								// 수표
								if ((this.inSerialNo = this.getSerialNo()).equals(""))
									return -6;
								
								spec = "" + String.format("", this.inTranCode);
								spec = spec + String.format("", this.inAgencyCode);
								spec = spec + String.format("", this.inSerialNo);
								spec = spec + PosUtils.currentTimestamp();
								if (this.inModelName.equals("#NEWPOS  #"))
									spec = spec + String.format("", this.inModelName);
								spec = spec + String.format("", "");
								spec = spec + String.format("", "09");
								spec = spec + String.format("", this.inCheckNumber);
								spec = spec + String.format("", this.inCheckIssueDate);
								spec = spec + String.format("", " ");
								spec = spec + String.format("", " ");
								spec = spec + String.format("", this.inCheckType);
								if (this.inModelName.equals("#NEWPOS  #"))
									spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 12);
								else
									spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
								spec = spec + String.format("", this.inCatID);
								spec = spec + String.format("", " ");
								spec = spec + String.format("", this.inCheckAccountNo);
								spec = spec + String.format("", " ");
								spec = spec + "\r";
							}
							else if (!this.inTranCode.equals("") && !this.inTranCode.equals("")
									&& !this.inTranCode.equals("") && !this.inTranCode.equals("")
									&& !this.inTranCode.equals(""))
							{
								if (this.inTranCode.equals(""))
								{
									if ((this.inSerialNo = this.getSerialNo()).equals(""))
										return -6;
									
									spec = "" + String.format("", this.inTranCode);
									spec = spec + String.format("", this.inAgencyCode);
									spec = spec + String.format("", this.inSerialNo);
									spec = spec + PosUtils.currentTimestamp();
									spec = spec + String.format("", this.inWCC);
									spec = spec + String.format("", this.inCardNo);
									spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
									spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
									spec = spec + String.format("", this.inCatID);
									spec = spec + String.format("", "");
									spec = spec + PosUtils.padLeft(this.inVatAmt, "0", 8);
									spec = spec + PosUtils.padLeft(this.inSvcAmt, "0", 8);
									spec = spec + String.format("", this.inDeviceAuthValue);
									spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardMSData, 0, 2));
									spec = spec + String.format("", this.inFiller);
									spec = spec + "\r";
								}
								else
								{
									if (!this.inTranCode.equals(""))
										return -3;
									
									if ((this.inSerialNo = this.getSerialNo()).equals(""))
										return -6;
									
									spec = "" + String.format("", this.inTranCode);
									spec = spec + String.format("", this.inAgencyCode);
									spec = spec + String.format("", this.inSerialNo);
									spec = spec + PosUtils.currentTimestamp();
									spec = spec + String.format("", this.inWCC);
									spec = spec + String.format("", this.inCardNo);
									spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
									spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
									spec = spec + String.format("", this.inCatID);
									spec = spec + String.format("", this.inOrgAuthNo);
									spec = spec + String.format("", this.inOrgAuthDate);
									spec = spec + String.format("", "");
									spec = spec + PosUtils.padLeft(this.inVatAmt, "0", 8);
									spec = spec + PosUtils.padLeft(this.inSvcAmt, "0", 8);
									spec = spec + String.format("", this.inDeviceAuthValue);
									spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardMSData, 0, 2));
									spec = spec + String.format("", this.inFiller);
									spec = spec + "\r";
								}
							}
							else
							{
								if ((this.inSerialNo = this.getSerialNo()).equals(""))
									return -6;
								
								spec = "" + String.format("", this.inTranCode);
								spec = spec + String.format("", this.inAgencyCode);
								spec = spec + String.format("", this.inSerialNo);
								spec = spec + PosUtils.currentTimestamp();
								spec = spec + String.format("", this.inWCC);
								
								if (this.inSafeCardICData.equals("") && this.inSafeCardMSData.equals(""))
									spec = spec + String.format("", this.inCardNo);
								else if (this.inSafeCardICData.equals(""))
									spec = spec + PosUtils.substringPadded(this.inSafeCardMSData, 2, 161);
								else
									spec = spec + PosUtils.substringPadded(this.inSafeCardICData, 5, 161);
								
								spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
								spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
								spec = spec + String.format("", this.inCatID);
								spec = spec + String.format("", this.inFiller);
								
								if (!this.inTranCode.equals("") && !this.inTranCode.equals(""))
									spec = spec + String.format("", " ");
								else
									spec = spec + String.format("", this.inOrgAuthDate);
								
								spec = spec + String.format("", this.inSKTGoodsCode);
								spec = spec + String.format("", " ");
								
								if (!this.inTranCode.equals("") && !this.inTranCode.equals(""))
									spec = spec + String.format("", " ");
								else
									spec = spec + String.format("", this.inOrgAuthNo);
								
								spec = spec + String.format("", this.inFiller3);
								spec = spec + String.format("", " ");
								spec = spec + "\r";
							}
						}
						else
						{
							// 회원/포인트
							if ((this.inSerialNo = this.getSerialNo()).equals(""))
								return -6;
							
							spec = "" + String.format("", this.inTranCode);
							spec = spec + String.format("", this.inAgencyCode);
							spec = spec + String.format("", this.inSerialNo);
							spec = spec + PosUtils.currentTimestamp();
							spec = spec + String.format("", this.inWCC);
							
							if (this.inSafeCardICData.equals("") && this.inSafeCardMSData.equals(""))
								spec = spec + String.format("", this.inCardNo);
							else
							{
								if (!this.inSafeCardICData.equals(""))
									spec = spec + PosUtils.substringPadded(this.inSafeCardICData, 5, 161);
								else
									spec = spec + PosUtils.substringPadded(this.inSafeCardMSData, 2, 161);
							}
							
							if (!this.inAgencyCode.equals("") && !this.inAgencyCode.equals(""))
							{
								spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
								spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
							}
							else
								spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 10);
							
							spec = spec + String.format("", this.inCatID);
							spec = spec + String.format("", this.inMemberGubun);
							spec = spec + String.format("", this.inPinYN);
							spec = spec + String.format("", " ");
							
							if (!this.inTranCode.equals("") && !this.inTranCode.equals(""))
								spec = spec + String.format("", " ");
							else
								spec = spec + String.format("", this.inOrgAuthDate);
							
							spec = spec + String.format("", " ");
							
							if ((this.inPinBlock != null) && (this.inPinBlock.length() > 0))
								spec = spec + String.format("", this.inPinBlock);
							else
								spec = spec + String.format("", " ");
							
							if (!this.inTranCode.equals("") && !this.inTranCode.equals(""))
								spec = spec + String.format("", " ");
							else
								spec = spec + String.format("", this.inOrgAuthNo);
							
							if (this.SubTranCode.equals(""))
								spec = spec + String.format("", this.inCIData);
							else
							{
								spec = spec + String.format("", " ");
								if (this.inTranCode.equals(""))
									spec = spec + String.format("", this.inPointDepositType);
								else
									spec = spec + String.format("", " ");
							}
							
							spec = spec + "\r";
						}
						spec = spec + '\u0003';
					}
				}
				else
				{
					if ((this.inSerialNo = this.getSerialNo()).equals(""))
						return -6;
					
					if (this.SubTranCode.equals(""))
					{
						this.inFiller = String.format("", this.inOrgAuthNo, this.inFiller);
						this.inOrgAuthNo = "";
					}
					
					spec = "" + String.format("", this.inTranCode);
					spec = spec + String.format("", this.inAgencyCode);
					spec = spec + String.format("", this.inSerialNo);
					spec = spec + PosUtils.currentTimestamp();
					spec = spec + String.format("", this.inWCC);
					spec = spec + String.format("", "");
					spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
					spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
					spec = spec + String.format("", this.inCatID);
					spec = spec + String.format("", this.inOrgAuthNo);
					spec = spec + String.format("", this.inOrgAuthDate);
					
					if (this.inPinBlock.length() > 0)
						spec = spec + String.format("", this.inPinBlock);
					else
					{
						spec = spec + String.format("", " ");
						spec = spec + String.format("", "");
					}
					
					spec = spec + PosUtils.padLeft(this.inVatAmt, "0", 8);
					spec = spec + PosUtils.padLeft(this.inSvcAmt, "0", 8);
					
					if (!this.inOilInfo.equals(""))
						spec = spec + String.format("", this.inOilInfo);
					else
						spec = spec + String.format("", " ");
					
					spec = spec + String.format("", this.inFiller);
					spec = spec + String.format("", " ");
					spec = spec + String.format("", this.inPosID);
					spec = spec + String.format("", PosUtils.deviceIdShort(this.mContext));
					
					if (!this.inDepositAmt.equals(""))
						spec = spec + "" + PosUtils.padLeft(this.inDepositAmt, "0", 7) + String.format("", " ");
					else
						spec = spec + String.format("", " ");
					
					spec = spec + String.format("", " ");
					
					if ((this.inDeviceAuthValue.length() > 0) || !this.inSafeCardICData.equals("") || !this.inSafeCardMSData.equals(""))
						spec = spec + String.format("", this.inDeviceAuthValue);
					else 
						spec = spec + String.format("", "");
					
					if (!this.inFallbackCode.equals(""))
						spec = spec + String.format("", this.inFallbackCode);
					else
						spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardMSData, 0, 2));
					
					spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardICData, 0, 4) +
							PosUtils.substringPadded(this.inSafeCardICData, 175, this.inSafeCardICData.length() - 175));
					spec = spec + String.format("", this.inVanKey);
					spec = spec + "\r" + "";
					
					if (this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL)
					{
						spec = spec + String.format("", this.inHospitalInfo.getBytes(Charset.forName("")).length);
						spec = spec + this.inHospitalInfo;
					}
				}
			}
			else
			{
				if ((this.inSerialNo = this.getSerialNo()).equals(""))
					return -6;
				
				if (this.SubTranCode.equals(""))
				{
					this.inFiller = String.format("", this.inOrgAuthNo, this.inFiller);
					this.inOrgAuthNo = "";
				}
				
				spec = "" + String.format("", this.inTranCode);
				spec = spec + String.format("", this.inAgencyCode);
				spec = spec + String.format("", this.inSerialNo);
				spec = spec + PosUtils.currentTimestamp();
				spec = spec + String.format("", this.inWCC);
				
				if (this.inSafeCardICData.equals("") && this.inSafeCardMSData.equals(""))
					spec = spec + String.format("", this.inCardNo);
				else if (this.inSafeCardICData.equals(""))
					spec = spec + PosUtils.substringPadded(this.inSafeCardMSData, 2, 161);
				else
					spec = spec + PosUtils.substringPadded(this.inSafeCardICData, 5, 161);
				
				spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
				spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
				
				if ((this.inCatIDGubun != null) && (this.inCatIDGubun.length() != 0))
				{
					spec = spec + String.format("", this.inCatID);
					spec = spec + String.format("", this.inCatIDGubun);
				}
				else
					spec = spec + String.format("", this.inCatID);
				
				spec = spec + String.format("", this.inOrgAuthNo);
				spec = spec + String.format("", this.inOrgAuthDate);
				
				if (this.inPinBlock.length() > 0)
					spec = spec + String.format("", this.inPinBlock);
				else
				{
					if ((this.inCatIDGubun != null) && (this.inCatIDGubun.equals("")))
						spec = spec + "" + String.format("", " ");
					else
						spec = spec + String.format("", " ");
					
					spec = spec + String.format("", "");
				}
				
				spec = spec + PosUtils.padLeft(this.inVatAmt, "0", 8);
				spec = spec + PosUtils.padLeft(this.inSvcAmt, "0", 8);
				
				if (!this.inOilInfo.equals(""))
					spec = spec + String.format("", this.inOilInfo);
				else
					spec = spec + String.format("", " ");
				
				spec = spec + String.format("", this.inFiller);
				spec = spec + String.format("", " ");
				spec = spec + String.format("", this.inPosID);
				spec = spec + String.format("", PosUtils.deviceIdShort(this.mContext));
				
				if (!this.inDepositAmt.equals(""))
					spec = spec + "" + PosUtils.padLeft(this.inDepositAmt, "0", 7) + String.format("", " ");
				else
					spec = spec + String.format("", " ");
				
				spec = spec + String.format("", " ");
				
				if ((this.inDeviceAuthValue.length() > 0) || !this.inSafeCardICData.equals("") || !this.inSafeCardMSData.equals(""))
					spec = spec + String.format("", this.inDeviceAuthValue);
				else 
					spec = spec + String.format("", "");
				
				if (!this.inFallbackCode.equals(""))
					spec = spec + String.format("", this.inFallbackCode);
				else
					spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardMSData, 0, 2));
				
				if (!this.inSafeCardICData.equals(""))
				{
					if (!this.inCardBinEight.equals(""))
					{
						int tmpVal = Integer.parseInt(PosUtils.substringPadded(this.inSafeCardICData, 243, 4));
						spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardICData, 0, 4),
								PosUtils.substringPadded(this.inSafeCardICData, 243, tmpVal + 4));
					}
					else
					{
						int tmpVal = Integer.parseInt(PosUtils.substringPadded(this.inSafeCardICData, 175, 4));
						spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardICData, 0, 4),
								PosUtils.substringPadded(this.inSafeCardICData, 175, tmpVal + 4));
					}
				}
				else
					spec = spec + String.format("", " ");
				
				if (this.inSpecType == SPEC_TYPE_NACF3_VANKEY || this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL)
					spec = spec + String.format("", this.inVanKey);
				
				spec = spec + "\r" + "";
				
				if (this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL)
				{
					spec = spec + String.format("", this.inHospitalInfo.getBytes(Charset.forName("")).length);
					spec = spec + this.inHospitalInfo;
				}
			}
		}
		else
		{
			if ((this.inSerialNo = this.getSerialNo()).equals(""))
				return -6;
			
			if (this.SubTranCode.equals(""))
			{
				this.inFiller = String.format("", this.inOrgAuthNo, this.inFiller);
				this.inOrgAuthNo = "";
			}
			
			spec = "" + String.format("", this.inTranCode);
			spec = spec + String.format("", this.inAgencyCode);
			spec = spec + String.format("", this.inSerialNo);
			spec = spec + PosUtils.currentTimestamp();
			spec = spec + String.format("", this.inWCC);
			
			if (this.inSafeCardICData.equals("") && this.inSafeCardMSData.equals(""))
				spec = spec + String.format("", this.inCardNo);
			else if (this.inSafeCardICData.equals(""))
				spec = spec + PosUtils.substringPadded(this.inSafeCardMSData, 2, 161);
			else
				spec = spec + PosUtils.substringPadded(this.inSafeCardICData, 5, 161);
			
			spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
			spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
			
			if ((this.inCatIDGubun != null) && (this.inCatIDGubun.length() != 0))
			{
				spec = spec + String.format("", this.inCatID);
				spec = spec + String.format("", this.inCatIDGubun);
			}
			else
				spec = spec + String.format("", this.inCatID);
			
			if (this.inCertificationYn.equals(""))
			{
				spec = spec + String.format("", this.inCertificationCategory);
				spec = spec + String.format("", this.inCertificationInfomation);
				spec = spec + String.format("", this.inCertificationPassword);
			}
			else
			{
				if ((this.inCatIDGubun != null) && (this.inCatIDGubun.equals("")))
				{
					spec = spec + String.format("", this.inOrgAuthNo);
					spec = spec + String.format("", this.inOrgAuthDate);
					spec = spec + "";
					spec = spec + String.format("", " ");
				}
				else if (this.SubTranCode.equals("") || this.inTranCode.equals(""))
				{
					spec = spec + String.format("", this.inOrgAuthNo);
					spec = spec + String.format("", this.inOrgAuthDate);
					spec = spec + String.format("", " ");
				}
				else
				{
					spec = spec + String.format("", " ");
					spec = spec + String.format("", " ");
					spec = spec + String.format("", this.inPinBlock);
				}
			}
			
			spec = spec + String.format("", "");
			spec = spec + PosUtils.padLeft(this.inVatAmt, "0", 8);
			spec = spec + PosUtils.padLeft(this.inSvcAmt, "0", 8);
			
			if (!this.inOilInfo.equals(""))
				spec = spec + String.format("", this.inOilInfo);
			else
				spec = spec + String.format("", " ");
			
			spec = spec + String.format("", this.inFiller);
			spec = spec + String.format("", " ");
			spec = spec + String.format("", this.inPosID);
			spec = spec + String.format("", PosUtils.deviceIdShort(this.mContext));
			
			if (!this.inDepositAmt.equals(""))
				spec = spec + "" + PosUtils.padLeft(this.inDepositAmt, "0", 7) + String.format("", " ");
			else
				spec = spec + String.format("", " ");
			
			spec = spec + String.format("", " ");
			
			if ((this.inDeviceAuthValue.length() > 0) || !this.inSafeCardICData.equals("") || !this.inSafeCardMSData.equals(""))
				spec = spec + String.format("", this.inDeviceAuthValue);
			else 
				spec = spec + String.format("", "");
			
			if (!this.inFallbackCode.equals(""))
				spec = spec + String.format("", this.inFallbackCode);
			else
				spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardMSData, 0, 2));
			
			// EMV QR Data
			if ((this.inEmvQRData != null) && (this.inEmvQRData.length() > 0))
				spec = spec + this.inEmvQRData;
			else if (!this.inSafeCardICData.equals(""))
			{
				if (!this.inCardBinEight.equals(""))
				{
					int tmpVal = Integer.parseInt(PosUtils.substringPadded(this.inSafeCardICData, 243, 4));
					spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardICData, 0, 4),
							PosUtils.substringPadded(this.inSafeCardICData, 243, tmpVal + 4));
				}
				else
				{
					int tmpVal = Integer.parseInt(PosUtils.substringPadded(this.inSafeCardICData, 175, 4));
					spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardICData, 0, 4),
							PosUtils.substringPadded(this.inSafeCardICData, 175, tmpVal + 4));
				}
			}
			else
				spec = spec + String.format("", " ");
			
			if (this.inSpecType == SPEC_TYPE_NACF3_VANKEY || this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL)
				spec = spec + String.format("", this.inVanKey);
			
			spec = spec + "\r" + "";
			
			if (this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL)
			{
				spec = spec + String.format("", this.inHospitalInfo.getBytes(Charset.forName("")).length);
				spec = spec + this.inHospitalInfo;
			}
		}
		
		int resLen = spec.getBytes(Charset.forName("")).length;
		if ((messageBuffer == null) || (messageBuffer.length < resLen))
			return -4;
		
		System.arraycopy(spec.getBytes(Charset.forName("")), 0, messageBuffer, 0, spec.getBytes(Charset.forName("")).length);
		PosUtils.fillMarkers(PosUtils.padRight("", "0", PosUtils.padRight("", "", PosUtils.padRight("", "0", spec.length()).length()).length()));
		return resLen;
	}
	
	private int MakeKakaoPaySpec(byte[] messageBuffer)
	{
		int errCode = -6;
		String spec = "";
		int respSize = 0;

		spec = spec + String.format("", this.inTranCode);
		spec = spec + String.format("", this.inSpecVersion);

		if (this.inSpecVersion.equals(""))
		{
			spec = spec + String.format("", this.inCatID);
			
			String nowTime = PosUtils.currentTimestamp();
			
			if (this.inTranCode.equals(""))
				spec = spec + String.format("", this.inSerialNo);
			else if (this.inTranCode.equals("") && this.inTradeType.equals(""))
				spec = spec + String.format("", this.inSerialNo);
			else
			{
				this.inSerialNo = this.getSerialNo();
				if (this.inSerialNo.equals(""))
					return -6;
				
				spec = spec + String.format("", nowTime.substring(2, 14)) + PosUtils.padLeft(this.inSerialNo, "0", 8);
			}
			
			spec = spec + String.format("", nowTime);
			spec = spec + String.format("", this.inWCC);
			spec = spec + "";
			spec = spec + "";
			spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
			spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 12);
			spec = spec + PosUtils.padLeft(this.inSvcAmt, "0", 12);
			spec = spec + PosUtils.padLeft(this.inVatAmt, "0", 12);
			spec = spec + String.format("", this.inBarcodeNumber);
			if (this.inTranCode.equals(""))
			{
				spec = spec + String.format("", this.inKakaoCancelType);
				spec = spec + String.format("", this.inOrgAuthNo);
				spec = spec + String.format("", this.inOrgAuthDate);
			}
			else
				spec = spec + String.format("", "");
			
			spec = spec + String.format("", this.inTradeType);		// 거래형태
			spec = spec + String.format("", "");
			if (!this.inTradeType.equals("") && !this.inTranCode.equals(""))
				spec = spec + String.format("", this.inOTC);
			else
				spec = spec + String.format("", "");
			spec = spec + String.format("", this.inPEM);
			spec = spec + String.format("", this.inTRID);
			spec = spec + String.format("", this.inFiller);
			
			errCode = 0;
		}

		if (errCode == 0)
		{
			if ((messageBuffer == null) || (messageBuffer.length < spec.getBytes(Charset.forName("")).length + 4))
				return -4;
			
			respSize = spec.getBytes(Charset.forName("")).length;
			String allLen = PosUtils.padLeft(Integer.toString(respSize), "0", 4);
			spec = allLen + spec;
			respSize = respSize + 4;		// 길이 4자리 포함
			System.arraycopy(spec.getBytes(Charset.forName("")), 0, messageBuffer, 0, spec.getBytes(Charset.forName("")).length);
			PosUtils.fillMarkers(PosUtils.padRight("", "0", PosUtils.padRight("", "", PosUtils.padRight("", "0", spec.length()).length()).length()));
			return respSize;
		}
		
		return errCode;
	}

	private int MakeReqPOSIdSpec(byte[] messageBuffer)
	{
		String spec = "";
		
		spec = spec + String.format("", this.inTranCode);		// 거래구분
		spec = spec + String.format("", this.inOrgAuthDate.substring(0, 8));
		spec = spec + String.format("", this.inOrgAuthDate.substring(8, this.inOrgAuthDate.length()));
		spec = spec + String.format("", this.inCatID);
		spec = spec + String.format("", this.inDeviceUniqueValue);
		spec = spec + String.format("", this.inMultiVan);
		spec = spec + String.format("", this.inNewData);
		spec = spec + String.format("", this.inIC_DeviceId);
		spec = spec + String.format("", this.inPosModelName);
		spec = spec + String.format("", PosUtils.padLeft(this.inDeviceAuthValue, "#", 32));
		spec = spec + String.format("", this.inFiller);
		spec = spec + "\r" + "";
		
		int resLen = spec.getBytes(Charset.forName("")).length;
		if ((messageBuffer == null) || (messageBuffer.length < resLen))
			return -4;
		
		System.arraycopy(spec.getBytes(Charset.forName("")), 0, messageBuffer, 0, spec.getBytes(Charset.forName("")).length);
		PosUtils.fillMarkers(PosUtils.padRight("", "0", PosUtils.padRight("", "", PosUtils.padRight("", "0", spec.length()).length()).length()));
		return resLen;
	}
	
	private int MakeReqPOSIdSpec2(byte[] messageBuffer, WelbeniaSpec welbeniaSpec)
	{
		String spec = "";
		
		spec = spec + String.format("", welbeniaSpec.inTranCode);		// 거래구분
		spec = spec + String.format("", welbeniaSpec.inOrgAuthDate.substring(0, 8));
		spec = spec + String.format("", welbeniaSpec.inOrgAuthDate.substring(8, welbeniaSpec.inOrgAuthDate.length()));
		spec = spec + String.format("", welbeniaSpec.inCatID);
		spec = spec + String.format("", welbeniaSpec.inDeviceUniqueValue);
		spec = spec + String.format("", welbeniaSpec.inMultiVan);
		spec = spec + String.format("", welbeniaSpec.inNewData);
		spec = spec + String.format("", welbeniaSpec.inIC_DeviceId);
		spec = spec + String.format("", welbeniaSpec.inPosModelName);
		spec = spec + String.format("", PosUtils.padLeft(welbeniaSpec.inDeviceAuthValue, "#", 32));
		spec = spec + String.format("", welbeniaSpec.inFiller);
		spec = spec + "\r" + "";
		
		int resLen = spec.getBytes(Charset.forName("")).length;
		if ((messageBuffer == null) || (messageBuffer.length < resLen))
			return -4;
		
		System.arraycopy(spec.getBytes(Charset.forName("")), 0, messageBuffer, 0, spec.getBytes(Charset.forName("")).length);
		PosUtils.fillMarkers(PosUtils.padRight("", "0", PosUtils.padRight("", "", PosUtils.padRight("", "0", spec.length()).length()).length()));
		return resLen;
	}
	
	private int MakeCashICSpec(byte[] messageBuffer)
	{
		String spec = "";
		int respSize = 0;
		
		this.inSerialNo = getSerialNo(5);
		
		spec = spec + String.format("", this.inHospitalInfo.getBytes(Charset.forName("")).length + 604);
		spec = spec + String.format("", "");
		spec = spec + String.format("", this.inCatID);
		spec = spec + String.format("", "0200");
		spec = spec + String.format("", this.inTranCode);
		spec = spec + String.format("", "");
		
		String nowTime = PosUtils.currentTimestamp();
		spec = spec + String.format("", nowTime);
		spec = spec + String.format("", this.inAgencyCode);
		spec = spec + PosUtils.padLeft(this.inSerialNo, "0", 5);
		spec = spec + String.format("", this.inFiller);
		spec = spec + String.format("", nowTime);
		spec = spec + String.format("", "");
		
		spec = spec + PosUtils.padLeft(this.inIssuerCode, "0", 3);
		spec = spec + PosUtils.padLeft("", "0", 7);
		spec = spec + PosUtils.padLeft("", "0", 3);
		spec = spec + PosUtils.padLeft("", "0", 7);
		
		spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 12);		// 총거래금액
		spec = spec + PosUtils.padLeft(this.inSvcAmt, "0", 12);
		spec = spec + PosUtils.padLeft(this.inVatAmt, "0", 12);
		spec = spec + PosUtils.padLeft("", "0", 40);

		spec = spec + String.format("", this.inEncryptData);
		spec = spec + String.format("", this.inTrack3Data);
		spec = spec + String.format("", this.inCardNo);
		spec = spec + String.format("", "");
		spec = spec + String.format("", "");
		spec = spec + String.format("", "");
		spec = spec + String.format("", this.inOrgAuthDate);
		spec = spec + String.format("", this.inOrgAuthNo);
		spec = spec + String.format("", this.inTradeUnique);
		spec = spec + String.format("", this.inSimpleFlag);
		spec = spec + String.format("", "");
		spec = spec + String.format("", "");
		spec = spec + String.format("", this.inHospitalInfo.getBytes(Charset.forName("")).length);
		spec = spec + String.format("", this.inHospitalInfo);

		respSize = spec.getBytes().length;
		System.arraycopy(spec.getBytes(), 0, messageBuffer, 0, respSize);
		
		return respSize;
	}
	
	// 전문 앞에 4자리 길이를 붙인다
	private int MakeSimplePaymentSpec(byte[] messageBuffer)
	{
		String spec = "";
		
		this.inSerialNo = getSerialNo(5);
		String nowTime = PosUtils.currentTimestamp();
		
		if (inSpecVersion != "")
			spec = spec + String.format("", this.inSpecVersion);
		else
		{
			inSpecVersion = "";
			spec = spec + String.format("", this.inSpecVersion);
		}
		
		if (inSpecVersion.equals(""))
		{
			spec = spec + String.format("", this.inTranCode);		// 전송구분
			spec = spec + String.format("", this.inCatID);
			spec = spec + String.format("", "");
			spec = spec + String.format("", this.inAgencyCode);		// 대리점코드
			spec = spec + String.format("", nowTime.substring(2, 14)) + PosUtils.padLeft(this.inSerialNo, "0", 8);		// 거래관리번호
			spec = spec + String.format("", nowTime);
			spec = spec + String.format("", "");
			spec = spec + String.format("", this.inAppPayGubn);
			spec = spec + String.format("", this.inBarcodeNumber);
			spec = spec + String.format("", "");
			spec = spec + String.format("", "");
			spec = spec + String.format("", "");
			spec = spec + String.format("", this.inFiller);
			spec = spec + String.format("", this.inWCC);
			
			if (inCurrencyCode.length() == 0)
				inCurrencyCode = "";
			
			spec = spec + String.format("", this.inCurrencyCode);		// 통화코드
			spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
			spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 12);
			spec = spec + PosUtils.padLeft(this.inVatAmt, "0", 12);		// 부가세
			spec = spec + PosUtils.padLeft(this.inSvcAmt, "0", 12);		// 봉사료
			spec = spec + PosUtils.padLeft(this.inTaxFree, "0", 12);		// 면세금액
			
			if (inCurrencyCode.equals(""))
			{
				inExchangeRateInformation = "";
				inExchangeRateAmt = "";
			}
			
			spec = spec + PosUtils.padLeft(this.inExchangeRateInformation, "0", 8);	// 환율정보
			spec = spec + PosUtils.padLeft(this.inExchangeRateAmt, "0", 14);		// 환율적용금액
			
			spec = spec + String.format("", this.inOrgAuthDate);		// 원거래승인일자
			spec = spec + String.format("", this.inOrgAuthNo);			// 원승인번호
			
			spec = spec + String.format("", this.inVanKey);
			spec = spec + String.format("", this.inDeviceAuthValue);
			spec = spec + String.format("", this.inPwd);
			spec = spec + String.format("", this.inAdditionalInfo);	// 추가정보
			
			if (!this.inDepositAmt.equals(""))
			{
				spec = spec + String.format("", " ");
				spec = spec + PosUtils.padLeft(this.inDepositAmt, "0", 7);
			}
			else
				spec = spec + String.format("", this.inFiller2);
		}
		int respSize = 0; 
		respSize = spec.getBytes().length;
		String allLen = PosUtils.padLeft(Integer.toString(respSize), "0", 4);
		spec = allLen + spec;
		
		respSize = respSize + 4;		// 길이 4자리 포함
		System.arraycopy(spec.getBytes(), 0, messageBuffer, 0, respSize);
		
		return respSize;
	}
	
	private String getSerialNo()
	{
		return this.getSerialNo(6);
	}

	private String getSerialNo(int length)
	{
		String serialNo = "";
		
		if (!this.inSerialNo.equals(""))
			serialNo = this.inSerialNo;
		else
		{
			int tmpSerialNo = PosUtils.readTransactionNo(this.mContext);
			if (tmpSerialNo == -1)
				return "";
			
			tmpSerialNo = PosUtils.writeTransactionNo(this.mContext, tmpSerialNo);
			if (tmpSerialNo == -1)
				return "";
			
			serialNo = Integer.toString(tmpSerialNo);
		}
		return PosUtils.padLeft(serialNo, "0", length);
	}
	
	public int MakeReqSpec(byte[] sRequestMessage) {
		
		if ((sRequestMessage == null) || (sRequestMessage.length <= 0))
			return -1;

		String posID = "";

		if (this.inSpecType != SPEC_TYPE_REQ_POSID && this.inSpecType != SPEC_TYPE_POSDOWN && !this.inTranCode.equals(""))
		{
			if ((this.inCatID != null) && (this.inCatID.length() > 0))
			{
				posID = getPOSId();
				this.inPosID = posID;

				if ((this.inPosID == null) || (this.inPosID.length() == 0) || this.inPosID.equals("99"))
				{
					POSIdApproval(this.inPosID.equals("99"));

					for (int i = 0; i < 25; i++)
					{
						try {Thread.sleep(200);} catch (InterruptedException e) { e.printStackTrace();}

						this.inPosID = getPOSId();

						if ((this.inPosID != null) && (this.inPosID.length() > 0) && !this.inPosID.equals("99"))
							break;
					}
				}

				if ((this.inPosID == null) || (this.inPosID.length() == 0) || this.inPosID.equals("99"))
					return -1;
			}
		}
		
		int result = -2;
		
		if (this.inSpecType == SPEC_TYPE_NACF3 || this.inSpecType == SPEC_TYPE_NACF3_MOBILE ||
				this.inSpecType == SPEC_TYPE_NACF3_VANKEY || this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL)
			result = this.MakeNacf3Spec(sRequestMessage);
		else if (this.inSpecType == SPEC_TYPE_POSDOWN)
			result = this.Pos_download(sRequestMessage);
		else if (this.inSpecType == SPEC_TYPE_KAKAOPAY)
			result = this.MakeKakaoPaySpec(sRequestMessage);
		else if (this.inSpecType == SPEC_TYPE_CASHIC)
			result = this.MakeCashICSpec(sRequestMessage);
		else if (this.inSpecType == SPEC_TYPE_SIMPLEPAYMENT)
			result = this.MakeSimplePaymentSpec(sRequestMessage);
		else if (this.inSpecType == SPEC_TYPE_POSDOWN_MVI)
			result = this.Pos_download_MVI(sRequestMessage);
		else if (this.inSpecType == SPEC_TYPE_REQ_POSID)
			result = this.MakeReqPOSIdSpec(sRequestMessage);
		else if (this.inSpecType == SPEC_TYPE_DEVICE_CHECK)
			result = this.MakeDeviceCheckSpec(sRequestMessage);
		else if (this.inSpecType == SPEC_TYPE_CHECK_CARD_VALIDITY)
			result = this.MakeCheckCardValidity(sRequestMessage);
		else if (this.inSpecType == SPEC_TYPE_DCC_CHECK)
			result = this.MakeCheckDCC(sRequestMessage);
		else
			result = -2;
		
		return result;
	}

	public int GetResSpec(byte[] sResponseMessage, int sResponseMessageLen) {
		int result = -2;
		
		if (this.inSpecType == SPEC_TYPE_NACF3 || this.inSpecType == SPEC_TYPE_NACF3_MOBILE ||
				this.inSpecType == SPEC_TYPE_NACF3_VANKEY || this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL)
			result = this.GetNacf3Spec(sResponseMessage, sResponseMessageLen);
		else if (this.inSpecType == SPEC_TYPE_POSDOWN)
			result = this.GetPosDownSpec(sResponseMessage, sResponseMessageLen);
		else if (this.inSpecType == SPEC_TYPE_KAKAOPAY)
			result = this.GetKakaoPaySpec(sResponseMessage, sResponseMessageLen);
		else if (this.inSpecType == SPEC_TYPE_CASHIC)
			result = this.GetCashICSpec(sResponseMessage, sResponseMessageLen);
		else if (this.inSpecType == SPEC_TYPE_SIMPLEPAYMENT)
			result = this.GetSimplePaymentSpec(sResponseMessage, sResponseMessageLen);
		else if (this.inSpecType == SPEC_TYPE_POSDOWN_MVI)
			result = this.GetPosDownSpec_MVI(sResponseMessage, sResponseMessageLen);
		else if (this.inSpecType == SPEC_TYPE_REQ_POSID)
			result = this.GetPOSIdSpec(sResponseMessage, sResponseMessageLen);
		else if (this.inSpecType == SPEC_TYPE_DEVICE_CHECK)
			result = this.GetDeviceCheckSpec(sResponseMessage, sResponseMessageLen);
		else if (this.inSpecType == SPEC_TYPE_CHECK_CARD_VALIDITY)
			result = this.GetCheckCardValiditySpec(sResponseMessage, sResponseMessageLen);
		else if (this.inSpecType == SPEC_TYPE_DCC_CHECK)
			result = this.GetCheckDCCSpec(sResponseMessage, sResponseMessageLen);
		else
			result = -2;
		
		return result;
	}

	private int GetPosDownSpec(byte[] resData, int headerSize)
	{
		String tempSpec = "";
		String parseString = "";
		int Size = 0;
		String savePosData = "";
		
		if (this.inEncodingType == ENCODE_TYPE_UTF8)
			parseString = "UTF-8";
		else
			parseString = "";

		try
		{
			tempSpec = new String(resData, parseString);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			tempSpec = "";
		}

		int tempSize = tempSpec.length();
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outCatID = savePosData;
			this.outCatID=savePosData.substring(0,savePosData.indexOf(3));
		}
		
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outAgencyTelephoneNumber = savePosData;
			this.outAgencyTelephoneNumber=savePosData.substring(0,savePosData.indexOf(3));
		}
		
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outWorkingKey = savePosData;
			this.outWorkingKey=savePosData.substring(0,savePosData.indexOf(3));
		}
		
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outMerchantName = savePosData;
			this.outMerchantName=savePosData.substring(0,savePosData.indexOf(3));
		}
		
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outMerchantAddr = savePosData;
			this.outMerchantAddr=savePosData.substring(0,savePosData.indexOf(3));
		}

		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outChipName = savePosData;
			this.outChipName=savePosData.substring(0,savePosData.indexOf(3));
		}
			
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outBusinessNo = savePosData;
			this.outBusinessNo=savePosData.substring(0,savePosData.indexOf(3));
		}

		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outTelephoneNo = savePosData;
			this.outTelephoneNo=savePosData.substring(0,savePosData.indexOf(3));
		}
		
		return 0;
	}
	
	private int GetPosDownSpec_MVI(byte[] resData, int headerSize)
	{
		String tempSpec = "";
		String parseString = "";
		int Size = 0;
		String savePosData = "";
		
		if (this.inEncodingType == ENCODE_TYPE_UTF8)
			parseString = "UTF-8";
		else
			parseString = "";

		try
		{
			tempSpec = new String(resData, parseString);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			tempSpec = "";
		}

		int tempSize = tempSpec.length();
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outCatID = savePosData;
			this.outCatID=savePosData.substring(0,savePosData.indexOf(3));
		}
		
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outAgencyTelephoneNumber = savePosData;
			this.outAgencyTelephoneNumber=savePosData.substring(0,savePosData.indexOf(3));
		}
		
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outWorkingKey = savePosData;
			this.outWorkingKey=savePosData.substring(0,savePosData.indexOf(3));
		}
		
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outMerchantName = savePosData;
			this.outMerchantName=savePosData.substring(0,savePosData.indexOf(3));
		}
		
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outMerchantAddr = savePosData;
			this.outMerchantAddr=savePosData.substring(0,savePosData.indexOf(3));
		}

		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outChipName = savePosData;
			this.outChipName=savePosData.substring(0,savePosData.indexOf(3));
		}
			
		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outBusinessNo = savePosData;
			this.outBusinessNo=savePosData.substring(0,savePosData.indexOf(3));
		}

		Size=tempSpec.indexOf("")+5;
		if(Size >5)
		{
			savePosData = tempSpec.substring(Size);
			this.outTelephoneNo = savePosData;
			this.outTelephoneNo=savePosData.substring(0,savePosData.indexOf(3));
		}
		
		// 멀티밴 정보
		Size=tempSpec.indexOf("")+5;
		if(Size >5 && Size + 1 <= tempSpec.length())
		{
			String multiVanFlag = tempSpec.substring(Size, Size + 1);
			if(multiVanFlag.equals(""))
				this.outIsMultivan = true;
			else 
				this.outIsMultivan = false;
			
			if(this.outIsMultivan && tempSpec.length() >= Size + 13)
			{
				savePosData = tempSpec.substring(Size+11,Size+13);
				int idx;
				try
				{
					idx = Integer.parseInt(savePosData);
				}
				catch (NumberFormatException e)
				{
					idx = 0;
				}
				if (idx < 0)
					idx = 0;
				this.outMultivanCount = idx;
				
				for(int i=0;i<this.outMultivanCount;i++)
				{
					int nMultivan = Size+13+(i<<1);
					if (nMultivan + 2 > tempSpec.length())
						break;
					String tmpSS = tempSpec.substring(nMultivan , nMultivan + 2);
					
					int tagPos = tempSpec.indexOf("" + tmpSS + '\u001c');
					if (tagPos < 0 || tagPos + 5 > tempSpec.length())
						continue;
					savePosData = tempSpec.substring(tagPos+5);
					int endPos = savePosData.indexOf(3);
					if (endPos < 0)
						continue;
					savePosData = savePosData.substring(0,endPos);
					
					this.outMultivanData.put(tmpSS, savePosData);
				}
			}
		}
	
		return 0;
	}
	
	private int GetNacf3Spec(byte[] resData, int headerSize)
	{
		if ((resData == null) || (resData.length == 0))
			return -5;
		
		this.outTradeNumber = this.inSerialNo;
		this.outTotAmt = this.inTotAmt;
		String parseString = "";
		
		if (this.inEncodingType == ENCODE_TYPE_UTF8)
			parseString = "UTF-8";
		else
			parseString = "";

		if (this.inTranCode.equals(""))
		{
			this.outReplyCode = PosUtils.decodeString(resData, 26, 4, parseString);		// 응답코드
			this.outIC_EncKeyData = PosUtils.decodeString(resData, 10, 296, parseString) + "";
		}
		else if (!this.inTranCode.equals("") && !this.inTranCode.equals("") && !this.inTranCode.equals("")
				&& !this.inTranCode.equals("") && !this.inTranCode.equals("") && !this.inTranCode.equals("")
				&& !this.inTranCode.equals(""))
		{
			if (!this.inTranCode.equals("") && !this.inTranCode.equals("") && !this.inTranCode.equals("")
					&& !this.inTranCode.equals(""))
			{
				if (this.inTranCode.equals(""))
				{
					this.outReplyCode = PosUtils.decodeString(resData, 26, 4, parseString);
					this.outReplyMsg1 = PosUtils.decodeString(resData, 118, 40, parseString);
				}
				else if (this.inTranCode.equals("") || this.inTranCode.equals("") || this.inTranCode.equals("")
						|| this.inTranCode.equals("") || this.inTranCode.equals(""))
				{
					this.outReplyCode = PosUtils.decodeString(resData, 26, 4, parseString);
					this.outReplyMsg1 = PosUtils.decodeString(resData, 118, 40, parseString);
					this.outReplyMsg2 = PosUtils.decodeString(resData, 171, 40, parseString);
					this.outAccepterCode = PosUtils.decodeString(resData, 36, 2, parseString);		// 매입사코드
					this.outAccepterName = PosUtils.decodeString(resData, 98, 20, parseString);		// 매입사명
					this.outAuthDate = PosUtils.decodeString(resData, 163, 8, parseString);
					this.outAuthNo = PosUtils.decodeString(resData, 211, 12, parseString);
					this.outIssuerCode = PosUtils.decodeString(resData, 38, 2, parseString);		// 발급사코드
					this.outIssuerName = PosUtils.decodeString(resData, 78, 20, parseString);		// 발급사명
					this.outMerchantRegNo = PosUtils.decodeString(resData, 40, 20, parseString);
					
					// 포인트 항목
					if (!this.inMemberGubun.equals("") && !this.inMemberGubun.equals(""))
					{
						this.outAddedPoint = PosUtils.decodeString(resData, 223, 9, parseString);
						this.outUsablePoint = PosUtils.decodeString(resData, 232, 8, parseString);
						this.outTotalPoint = PosUtils.decodeString(resData, 240, 8, parseString);
						this.outLimitAmt = PosUtils.decodeString(resData, 202, 9, parseString);
					}
					else if (this.inAgencyCode.equals(""))
					{
						this.outLimitAmt = PosUtils.decodeString(resData, 171, 10, parseString);
						this.outAddedPoint = PosUtils.decodeString(resData, 181, 10, parseString);		// 적립포인트
						this.outUsablePoint = PosUtils.decodeString(resData, 191, 10, parseString);	// 잔여포인트
						this.outTotalPoint = PosUtils.decodeString(resData, 201, 10, parseString);		// 누적포인트
					}
					else
					{
						if (this.inTranCode.equals(""))
						{
							this.outAddedPoint = PosUtils.decodeString(resData, 223, 8, parseString);
							this.outUsablePoint = PosUtils.decodeString(resData, 231, 9, parseString);
						}
						else
						{
							this.outAddedPoint = PosUtils.decodeString(resData, 223, 9, parseString);
							this.outUsablePoint = PosUtils.decodeString(resData, 232, 8, parseString);
						}
						this.outTotalPoint = PosUtils.decodeString(resData, 240, 8, parseString);
						this.outLimitAmt = PosUtils.decodeString(resData, 202, 9, parseString);
					}
				}
				else if (!this.inTranCode.equals("") && !this.inTranCode.equals("") && !this.inTranCode.equals("")
						&& !this.inTranCode.equals("") && !this.inTranCode.equals(""))
				{
					if (this.inTranCode.equals(""))
					{
						this.outReplyCode = PosUtils.decodeString(resData, 26, 4, parseString);
						if (this.outReplyCode.trim().equals(""))
							this.outReplyCode = "9999";
						
						this.outJanAmt = PosUtils.decodeString(resData, 30, 8, parseString);
						this.outAccepterCode = PosUtils.decodeString(resData, 38, 2, parseString);
						this.outIssuerCode = PosUtils.decodeString(resData, 40, 2, parseString);
						this.outMerchantRegNo = PosUtils.decodeString(resData, 42, 20, parseString);
						this.outCatID = PosUtils.decodeString(resData, 62, 10, parseString);
						this.outAuthNo = PosUtils.decodeString(resData, 72, 8, parseString);
						this.outIssuerName = PosUtils.decodeString(resData, 80, 20, parseString);
						this.outAccepterName = PosUtils.decodeString(resData, 100, 20, parseString);
						if ((this.CommerGubun != 0) || !this.outReplyCode.trim().equals("0000"))
							this.outReplyMsg1 = PosUtils.decodeString(resData, 120, 40, parseString);
						this.outVanCode = PosUtils.decodeString(resData, 160, 5, parseString);
						this.outAuthDate = PosUtils.decodeString(resData, 165, 8, parseString);
						this.outCardNo = PosUtils.decodeString(resData, 173, 32, parseString);
						this.outBarcodeNumber = PosUtils.decodeString(resData, 205, 32, parseString);
						if (this.outIssuerCode.trim().equals("65") && this.outReplyCode.trim().equals("0000"))
							this.outBarcodeNumber = this.inCardNo;
						this.outFiller = PosUtils.decodeString(resData, 237, 80, parseString);
					}
					else
					{
						if (!this.inTranCode.equals(""))
						{
							PosUtils.fillBytes(resData, (byte) 0, resData.length);
							PosUtils.fillBytes(resData, (byte) -1, resData.length);
							PosUtils.fillBytes(resData, (byte) 0, resData.length);
							return -3;
						}
						
						this.outReplyCode = PosUtils.decodeString(resData, 26, 4, parseString);
						if (this.outReplyCode.trim().equals(""))
							this.outReplyCode = "9999";
						
						this.outJanAmt = PosUtils.decodeString(resData, 30, 8, parseString);
						this.outAccepterCode = PosUtils.decodeString(resData, 38, 2, parseString);
						this.outIssuerCode = PosUtils.decodeString(resData, 40, 2, parseString);
						this.outMerchantRegNo = PosUtils.decodeString(resData, 42, 20, parseString);
						this.outCatID = PosUtils.decodeString(resData, 62, 10, parseString);
						this.outAuthNo = PosUtils.decodeString(resData, 72, 8, parseString);
						this.outIssuerName = PosUtils.decodeString(resData, 80, 20, parseString);
						this.outAccepterName = PosUtils.decodeString(resData, 100, 20, parseString);
						if (this.CommerGubun != 0)
							this.outReplyMsg1 = PosUtils.decodeString(resData, 120, 40, parseString);
						this.outVanCode = PosUtils.decodeString(resData, 160, 5, parseString);
						this.outAuthDate = PosUtils.decodeString(resData, 165, 8, parseString);
						this.outCardNo = PosUtils.decodeString(resData, 173, 32, parseString);
						this.outFiller = PosUtils.decodeString(resData, 205, 112, parseString);
					}
				}
				else
				{
					this.outReplyCode = PosUtils.decodeString(resData, 26, 4, parseString);
					this.outJanAmt = PosUtils.decodeString(resData, 30, 6, parseString);
					this.outReplyMsg1 = PosUtils.decodeString(resData, 118, 40, parseString);
					this.outReplyMsg2 = PosUtils.decodeString(resData, 171, 40, parseString);
					this.outAccepterCode = PosUtils.decodeString(resData, 36, 2, parseString);
					this.outAccepterName = PosUtils.decodeString(resData, 98, 20, parseString);
					if (!this.inTranCode.equals("") && !this.inTranCode.equals("") && !this.inTranCode.equals("")
							&& !this.inTranCode.equals("") && !this.inTranCode.equals(""))
						this.outAuthNo = PosUtils.decodeString(resData, 211, 12, parseString);
					else
						this.outAuthNo = PosUtils.decodeString(resData, 70, 8, parseString);
					this.outIssuerCode = PosUtils.decodeString(resData, 38, 2, parseString);
					this.outIssuerName = PosUtils.decodeString(resData, 78, 20, parseString);
					this.outMerchantRegNo = PosUtils.decodeString(resData, 40, 20, parseString);
					this.outAddedPoint = PosUtils.decodeString(resData, 223, 9, parseString);
					this.outUsablePoint = PosUtils.decodeString(resData, 232, 8, parseString);
					this.outTotalPoint = PosUtils.decodeString(resData, 240, 8, parseString);
					this.outRainbowPointYN = PosUtils.decodeString(resData, 248, 1, parseString);
					this.outCardGrade = PosUtils.decodeString(resData, 249, 1, parseString);
					this.outAuthDate = PosUtils.decodeString(resData, 163, 8, parseString);
				}
			}
			else
			{
				this.outReqDateTime = PosUtils.decodeString(resData, 12, 14, parseString);		// 전송일시
				this.outReplyCode = PosUtils.decodeString(resData, 26, 4, parseString);
				this.outAuthNo = "09" + PosUtils.decodeString(resData, 70, 8, parseString);
				this.outMerchantRegNo = PosUtils.decodeString(resData, 40, 20, parseString);
				this.outReplyMsg1 = PosUtils.decodeString(resData, 98, 60, parseString);
				this.outAuthDate = PosUtils.decodeString(resData, 163, 8, parseString);
			}
		}
		else
		{
			this.outReqDateTime = PosUtils.decodeString(resData, 12, 14, parseString);
			this.outReplyCode = PosUtils.decodeString(resData, 26, 4, parseString);
			this.outJanAmt = PosUtils.decodeString(resData, 30, 6, parseString);
			this.outAccepterCode = PosUtils.decodeString(resData, 36, 2, parseString);
			this.outAccepterName = PosUtils.decodeString(resData, 98, 20, parseString);
			if (!this.SubTranCode.equals("") && !this.SubTranCode.equals("") && !this.SubTranCode.equals(""))
				this.outAuthNo = PosUtils.decodeString(resData, 70, 8, parseString);
			else
				this.outAuthNo = PosUtils.decodeString(resData, 211, 13, parseString);
			this.outIssuerCode = PosUtils.decodeString(resData, 38, 2, parseString);
			this.outIssuerName = PosUtils.decodeString(resData, 78, 20, parseString);
			
			if (this.inIssuerCodeConvertYn.equals(""))
				this.outIssuerCode = getIssuerCodeConvert(this.outIssuerCode, this.outIssuerName);
			
			this.outMerchantRegNo = PosUtils.decodeString(resData, 40, 20, parseString);
			this.outCatIDGubun = PosUtils.decodeString(resData, 68, 2, parseString);
			this.outReplyMsg1 = PosUtils.decodeString(resData, 118, 40, parseString);
			this.outCardGubun = PosUtils.decodeString(resData, 161, 1, parseString);
			this.outPurchaseGubun = PosUtils.decodeString(resData, 162, 1, parseString);
			this.outAuthDate = PosUtils.decodeString(resData, 163, 8, parseString);
			
			if (this.outCatIDGubun.equals(""))
			{
				this.outDiscountPoint = PosUtils.decodeString(resData, 211, 12, parseString);
				this.outUsedPoint = PosUtils.decodeString(resData, 223, 12, parseString);
			}
			
			if ((this.inSpecType == SPEC_TYPE_NACF3_VANKEY) || (this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL))
				this.outVanKey = PosUtils.decodeString(resData, 887, 16, parseString);
			else
				this.outVanKey = "";
			
			if (this.inTranCode.equals("") || this.inTranCode.equals(""))
				this.outHashCode = PosUtils.decodeString(resData, 335, 32, parseString);
			
			this.outEMVData = PosUtils.decodeString(resData, 561, 326, parseString);
		}
		
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		PosUtils.fillBytes(resData, (byte) -1, resData.length);
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		
		return 0;
	}
		
	private int GetKakaoPaySpec(byte[] resData, int headerSize)
	{
		if ((resData == null) || (resData.length == 0))
			return -5;
		
		this.outTradeNumber = this.inSerialNo;
		String parseString = "";
		
		if (this.inEncodingType == ENCODE_TYPE_UTF8)
			parseString = "UTF-8";
		else
			parseString = "";
		
		int nRet;
		
		if (this.inSpecVersion.equals(""))
		{
			this.outCatID = PosUtils.decodeString(resData, 12, 10, parseString);
			this.outAuthDate = PosUtils.decodeString(resData, 22, 8, parseString);
			this.outReplyCode = PosUtils.decodeString(resData, 36, 4, parseString);			// 응답코드
			this.outReplyMsg1 = PosUtils.decodeString(resData, 40, 50, parseString);		// 응답메시지1
			this.outAuthNo = PosUtils.decodeString(resData, 90, 12, parseString);			// 승인번호
			this.outDiscountAmt = PosUtils.decodeString(resData, 102, 12, parseString);		// 할인금액
			this.outTotAmt = PosUtils.decodeString(resData, 114, 12, parseString);
			this.outTradeType = PosUtils.decodeString(resData, 126, 1, parseString);		// 거래형태구분자
			this.outMemberShipBarcode = PosUtils.decodeString(resData, 136, 16, parseString);
			this.outIssuerCode = PosUtils.decodeString(resData, 152, 2, parseString);		// 발급사코드
			this.outIssuerName = PosUtils.decodeString(resData, 154, 20, parseString);		// 발급사명
			this.outAccepterCode = PosUtils.decodeString(resData, 174, 2, parseString);		// 매입사코드
			this.outAccepterName = PosUtils.decodeString(resData, 176, 20, parseString);	// 매입사명
			this.outMerchantRegNo = PosUtils.decodeString(resData, 196, 20, parseString);	// 가맹점사업자번호
			this.outOTC = PosUtils.decodeString(resData, 216, 40, parseString);
			this.outBarcodeNumber = PosUtils.decodeString(resData, 256, 30, parseString);
			this.outCardNo = PosUtils.decodeString(resData, 286, 6, parseString);
			this.outSerialNo = PosUtils.decodeString(resData, 292, 20, parseString);
			this.outMerchantMemberShipNo = PosUtils.decodeString(resData, 312, 20, parseString);
			this.outPEM = PosUtils.decodeString(resData, 332, 3, parseString);
			this.outTRID = PosUtils.decodeString(resData, 335, 16, parseString);
			this.outFiller = PosUtils.decodeString(resData, 351, 49, parseString);
			nRet = 0;
		}
		else
			nRet = -6;
		
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		PosUtils.fillBytes(resData, (byte) -1, resData.length);
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		
		return nRet;
	}
	
	private int GetCashICSpec(byte[] resData, int headerSize)
	{
		if ((resData == null) || (resData.length == 0))
			return -5;
		
		String parseString = "";
		
		if (this.inEncodingType == ENCODE_TYPE_UTF8)
			parseString = "UTF-8";
		else
			parseString = "";
		
		String replyCode = PosUtils.decodeString(resData, 26, 3, parseString);
		if (replyCode.trim().length() == 0)
			this.outReplyCode = "9999";
		else
			this.outReplyCode = PosUtils.padLeft(replyCode, "0", 4);
		
		this.outCatID = PosUtils.decodeString(resData, 6, 10, parseString);
		this.outAuthNo = PosUtils.decodeString(resData, 75, 13, parseString);
		this.outIssuerCode = PosUtils.decodeString(resData, 88, 3, parseString);
		this.outIssuerBranchCode = PosUtils.decodeString(resData, 91, 7, parseString);
		this.outAccepterCode = PosUtils.decodeString(resData, 98, 3, parseString);
		this.outAccepterBranchCode = PosUtils.decodeString(resData, 101, 7, parseString);
		this.outCommission = PosUtils.decodeString(resData, 144, 40, parseString);
		this.outJanAmt = PosUtils.decodeString(resData, 362, 25, parseString);
		this.outAccountNumber = PosUtils.decodeString(resData, 387, 20, parseString);
		this.outMerchantRegNo = PosUtils.decodeString(resData, 407, 13, parseString);
		this.outAuthDate = PosUtils.decodeString(resData, 61, 8, parseString);
		this.outTotAmt = PosUtils.decodeString(resData, 108, 12, parseString);
		this.outIssuerName = PosUtils.decodeString(resData, 520, 20, parseString);
		this.outAccepterName = PosUtils.decodeString(resData, 540, 20, parseString);
		this.outReplyMsg1 = PosUtils.decodeString(resData, 456, 64, parseString);
		
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		PosUtils.fillBytes(resData, (byte) -1, resData.length);
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		
		return 0;
	}
	
	private int GetSimplePaymentSpec(byte[] resData, int headerSize)
	{
		if ((resData == null) || (resData.length == 0))
			return -5;
		
		String parseString = "";
		
		if (this.inEncodingType == ENCODE_TYPE_UTF8)
			parseString = "UTF-8";
		else
			parseString = "";
		
		String replyCode = PosUtils.decodeString(resData, 335, 4, parseString);
		if (PosUtils.decodeString(resData, 4, 3, parseString).equals(""))
		{
			this.outCatID = PosUtils.decodeString(resData, 9, 10, parseString);
			this.outReplyDate = PosUtils.decodeString(resData, 62, 14, parseString);
			this.outAuthDate = PosUtils.decodeString(resData, 62, 8, parseString);
			this.outSerialNo = PosUtils.decodeString(resData, 28, 20, parseString);
			this.outPayType = PosUtils.decodeString(resData, 76, 3, parseString);
			this.outReplyCode = PosUtils.decodeString(resData, 335, 4, parseString);
			this.outReplyMsg1 = PosUtils.decodeString(resData, 339, 50, parseString);
			this.outSignYN = PosUtils.decodeString(resData, 389, 1, parseString);
			this.outAuthNo = PosUtils.decodeString(resData, 440, 32, parseString);
			this.outOrderNo = PosUtils.decodeString(resData, 472, 32, parseString);
			this.outAddedPoint = PosUtils.decodeString(resData, 504, 12, parseString);
			this.outUsablePoint = PosUtils.decodeString(resData, 516, 12, parseString);
			this.outTotalPoint = PosUtils.decodeString(resData, 528, 12, parseString);
			this.outPayGubun = PosUtils.decodeString(resData, 540, 5, parseString);
			this.outUserID = PosUtils.decodeString(resData, 545, 32, parseString);
			this.outMerchantRegNo = PosUtils.decodeString(resData, 577, 20, parseString);
			this.outAccepterCode = PosUtils.decodeString(resData, 597, 4, parseString);
			this.outAccepterName = PosUtils.decodeString(resData, 601, 16, parseString);
			this.outIssuerCode = PosUtils.decodeString(resData, 617, 4, parseString);
			this.outIssuerName = PosUtils.decodeString(resData, 621, 16, parseString);
			this.outMemberShipBarcodeNumber = PosUtils.decodeString(resData, 637, 16, parseString);
			this.outOTC = PosUtils.decodeString(resData, 673, 40, parseString);
			this.outCardNo = PosUtils.decodeString(resData, 713, 8, parseString);
			this.outVanKey = PosUtils.decodeString(resData, 721, 16, parseString);
			this.outFiller = PosUtils.decodeString(resData, 737, 100, parseString);
			this.outFiller2 = PosUtils.decodeString(resData, 837, 100, parseString);
		}
		
		if (replyCode.trim().length() == 0)
			this.outReplyCode = "9999";
		else
			this.outReplyCode = PosUtils.padLeft(replyCode, "0", 4);
		
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		PosUtils.fillBytes(resData, (byte) -1, resData.length);
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		
		return 0;
	}
	
	private int MakeCheckCardValidity(byte[] messageBuffer)
	{
		this.inSerialNo = getSerialNo();
		if (this.inSerialNo.equals(""))
			return -6;
		
		String spec = "";

		spec = spec + String.format("", this.inTranCode);		// 거래구분
		spec = spec + String.format("", this.inAgencyCode);		// 대리점코드
		spec = spec + String.format("", this.inSerialNo);
		spec = spec + PosUtils.currentTimestamp();
		spec = spec + String.format("", this.inWCC);
		if (this.inSafeCardICData.equals("") && this.inSafeCardMSData.equals(""))
			spec = spec + String.format("", this.inCardNo);
		else if (!this.inSafeCardICData.equals(""))
			spec = spec + PosUtils.substringPadded(this.inSafeCardICData, 5, 161);
		else
			spec = spec + PosUtils.substringPadded(this.inSafeCardMSData, 2, 161);
		spec = spec + PosUtils.padLeft(this.inInstallment, "0", 2);
		spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
		spec = spec + String.format("", this.inCatID);
		spec = spec + String.format("", " ");
		spec = spec + String.format("", "");
		spec = spec + String.format("", "");
		spec = spec + String.format("", " ");
		spec = spec + PosUtils.padLeft(this.inVatAmt, "0", 8);		// 부가세
		spec = spec + PosUtils.padLeft(this.inSvcAmt, "0", 8);		// 봉사료
		if (!this.inOilInfo.equals(""))
			spec = spec + String.format("", this.inOilInfo);
		else
			spec = spec + String.format("", " ");
			
		spec = spec + String.format("", this.inFiller);
		spec = spec + String.format("", " ");
		spec = spec + String.format("", this.inPosID);
		spec = spec + String.format("", PosUtils.deviceIdShort(this.mContext));
		spec = spec + String.format("", " ");
		spec = spec + String.format("", " ");
	
		if ((this.inDeviceAuthValue.length() > 0) || !this.inSafeCardICData.equals("") || !this.inSafeCardMSData.equals(""))
			spec = spec + String.format("", this.inDeviceAuthValue);
		else 
			spec = spec + String.format("", "");

		if (!this.inFallbackCode.equals(""))
			spec = spec + String.format("", this.inFallbackCode);
		else
			spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardMSData, 0, 2));
			
		if ((this.inEmvQRData != null) && (this.inEmvQRData.length() > 0))
			spec = spec + this.inEmvQRData;
		else
			spec = spec + String.format("", PosUtils.substringPadded(this.inSafeCardICData, 0, 4) +
					PosUtils.substringPadded(this.inSafeCardICData, 175, this.inSafeCardICData.length() - 175));
							
		spec = spec + "\r" + "";
	
		int resLen = spec.getBytes(Charset.forName("")).length;
		if ((messageBuffer == null) || (messageBuffer.length < resLen))
			return -4;
		
		System.arraycopy(spec.getBytes(Charset.forName("")), 0, messageBuffer, 0, spec.getBytes(Charset.forName("")).length);
		PosUtils.fillMarkers(PosUtils.padRight("", "0", PosUtils.padRight("", "", PosUtils.padRight("", "0", spec.length()).length()).length()));
		return resLen;
	}
	
	private int GetCheckCardValiditySpec(byte[] resData, int headerSize)
	{
		if ((resData == null) || (resData.length == 0))
			return -5;
		
		this.outTradeNumber = this.inSerialNo;
		this.outTotAmt = this.inTotAmt;
		String parseString = "";
		
		if (this.inEncodingType == ENCODE_TYPE_UTF8)
			parseString = "UTF-8";
		else
			parseString = "";
		
		this.outReplyCode = PosUtils.decodeString(resData, 26, 4, parseString);
		this.outJanAmt = PosUtils.decodeString(resData, 30, 6, parseString);			// 잔액
		this.outAccepterCode = PosUtils.decodeString(resData, 36, 2, parseString);		// 매입사코드
		this.outAccepterName = PosUtils.decodeString(resData, 98, 20, parseString);		// 매입사명
		this.outAuthNo = PosUtils.decodeString(resData, 70, 8, parseString);			// 승인번호
		this.outIssuerCode = PosUtils.decodeString(resData, 38, 2, parseString);
		this.outIssuerName = PosUtils.decodeString(resData, 78, 20, parseString);
		
		if(inIssuerCodeConvertYn.equals(""))
		{
			this.outIssuerCode = getIssuerCodeConvert(this.outIssuerCode ,this.outIssuerName);
		}

		this.outMerchantRegNo = PosUtils.decodeString(resData, 40, 20, parseString);
		this.outReplyMsg1 = PosUtils.decodeString(resData, 118, 40, parseString);		// 응답메세지1
		this.outAuthDate = PosUtils.decodeString(resData, 163, 8, parseString);			// 승인일자

		if ((this.inSpecType == SPEC_TYPE_NACF3_VANKEY) || (this.inSpecType == SPEC_TYPE_NACF3_HOSPITAL))
			this.outVanKey = PosUtils.decodeString(resData, 887, 16, parseString);
		else
			this.outVanKey = "";
		
		this.outEMVData = PosUtils.decodeString(resData, 561, 326, parseString);
					
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		PosUtils.fillBytes(resData, (byte) -1, resData.length);
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		
		return 0;
	}
		
	private int MakeDeviceCheckSpec(byte[] messageBuffer)
	{
		String spec = "";

		spec = spec + String.format("", this.inTranCode);		// 거래구분
		spec = spec + PosUtils.currentTimestamp();
		spec = spec + String.format("", this.inCatID);
		spec = spec + String.format("", this.inDeviceAuthValue);
		spec += "\r";
		spec += "";
		
		spec.getBytes();
		byte[] data = spec.getBytes();
		int resLen = spec.getBytes().length;
		System.arraycopy(data, 0, messageBuffer, 0, resLen);
		
		System.out.println("MakeDeviceCheckSpec : " + resLen);
		
		return resLen;
	}
	
	private int GetDeviceCheckSpec(byte[] resData, int headerSize)
	{
		if ((resData == null) || (resData.length == 0))
			return -5;
		
		String parseString = "";
		
		if (this.inEncodingType == ENCODE_TYPE_UTF8)
			parseString = "UTF-8";
		else
			parseString = "";
		
		String trCode = PosUtils.decodeString(resData, 17, 4, parseString);
		if (PosUtils.decodeString(resData, 1, 2, parseString).equals(""))
		{
			this.outReplyDate = PosUtils.decodeString(resData, 3, 12, parseString);
			this.outAuthDate = PosUtils.decodeString(resData, 3, 12, parseString);
			this.outReplyCode = PosUtils.decodeString(resData, 17, 4, parseString);
		}
		
		if (trCode.trim().length() == 0)
			this.outReplyCode = "9999";
		else
			this.outReplyCode = PosUtils.padLeft(trCode, "0", 4);
	
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		PosUtils.fillBytes(resData, (byte) -1, resData.length);
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		
		return 0;
	}
	
	private int MakeCheckDCC(byte[] messageBuffer)
	{
		this.inSerialNo = getSerialNo();
		if (this.inSerialNo.equals(""))
			return -6;
		
		String spec = "";

		spec = spec + String.format("", this.inTranCode);		// 거래구분
		spec = spec + String.format("", this.inAgencyCode);		// 대리점코드
		spec = spec + String.format("", this.inSerialNo);
		spec = spec + PosUtils.currentTimestamp();
		spec = spec + String.format("", this.inWCC);
		if (this.inSafeCardICData.equals("") && this.inSafeCardMSData.equals(""))
			spec = spec + String.format("", this.inCardNo);
		else if (!this.inSafeCardICData.equals(""))
			spec = spec + PosUtils.substringPadded(this.inSafeCardICData, 5, 161);
		else
			spec = spec + PosUtils.substringPadded(this.inSafeCardMSData, 2, 161);
		spec = spec + String.format("", "01");
		spec = spec + PosUtils.padLeft(this.inTotAmt, "0", 8);
		spec = spec + String.format("", this.inCatID);
		spec += "\r";
		spec += "";
		
		int resLen = spec.getBytes(Charset.forName("")).length;
		if ((messageBuffer == null) || (messageBuffer.length < resLen))
			return -4;
		
		System.arraycopy(spec.getBytes(Charset.forName("")), 0, messageBuffer, 0, spec.getBytes(Charset.forName("")).length);
		PosUtils.fillMarkers(PosUtils.padRight("", "0", PosUtils.padRight("", "", PosUtils.padRight("", "0", spec.length()).length()).length()));
		return resLen;
	}
	
	private int GetCheckDCCSpec(byte[] resData, int headerSize)
	{
		if ((resData == null) || (resData.length == 0))
			return -5;
		
		this.outTradeNumber = this.inSerialNo;
		this.outTotAmt = this.inTotAmt;
		String parseString = "";
		
		if (this.inEncodingType == ENCODE_TYPE_UTF8)
			parseString = "UTF-8";
		else
			parseString = "";
		
		this.outReplyCode = PosUtils.decodeString(resData, 26, 4, parseString);
		this.outCardBrand = PosUtils.decodeString(resData, 30, 1, parseString);
		
		PosUtils.decodeString(resData, 31, 3, parseString);
		PosUtils.decodeString(resData, 34, 3, parseString);
		PosUtils.decodeString(resData, 37, 12, parseString);
		PosUtils.decodeString(resData, 49, 1, parseString);
		PosUtils.decodeString(resData, 50, 9, parseString);
		PosUtils.decodeString(resData, 59, 1, parseString);
		PosUtils.decodeString(resData, 60, 9, parseString);
		PosUtils.decodeString(resData, 69, 1, parseString);
		PosUtils.decodeString(resData, 70, 1, parseString);
		PosUtils.decodeString(resData, 71, 8, parseString);
		PosUtils.decodeString(resData, 79, 1, parseString);
		PosUtils.decodeString(resData, 80, 88, parseString);
		PosUtils.decodeString(resData, 88, 1, parseString);
		PosUtils.decodeString(resData, 89, 3, parseString);
		PosUtils.decodeString(resData, 92, 12, parseString);
		PosUtils.decodeString(resData, 104, 1, parseString);
		PosUtils.decodeString(resData, 105, 1, parseString);
			
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		PosUtils.fillBytes(resData, (byte) -1, resData.length);
		PosUtils.fillBytes(resData, (byte) 0, resData.length);
		
		return 0;
	}

	private int GetPOSIdSpec(byte[] resData, int headerSize)
	{
		if ((resData == null) || (resData.length == 0))
			return -5;
				
		String parseString = "";
		
		if (this.inEncodingType == ENCODE_TYPE_UTF8)
			parseString = "UTF-8";
		else
			parseString = "";
		
		this.outAuthDate = PosUtils.decodeString(resData, 3, 14, parseString);
		
		this.outReplyCode = PosUtils.decodeString(resData, 17, 4, parseString);

		if (!this.outReplyCode.equals("0000"))
			return -1;
		
		this.outPosId = PosUtils.decodeString(resData, 21, 15, parseString);
		
		return 0;
	}

	private boolean verificationPosID(String ID, String baseData)
	{
		String posid = new String(Base64.decode(ID, Base64.DEFAULT));
		
		byte[] calculatedHash = CryptoHelper.hash(baseData + posid);
		
		String stringHash = new String(calculatedHash);

		String catStr = "";
		if(this.inCatID.length()>=10)
			catStr = this.inCatID.substring(0, 8);
		else
			catStr = this.inCatID;

		String storedHash = PosUtils.loadPosPref(mContext, "encrypted_value".concat(String.valueOf(catStr)), "");
		if(storedHash == null || storedHash.length() == 0)
			storedHash = PosUtils.loadPosPref(mContext, "encrypted_value", "");
		
		if (storedHash.contains(stringHash))
			return true;
		else
			return false;
	}
	
	private void POSIdApproval(boolean isNew)
	{
		WelbeniaSpec welbeniaSpec = new WelbeniaSpec(this.mContext);
		
		welbeniaSpec.inSpecType = SPEC_TYPE_REQ_POSID;
		welbeniaSpec.inTranCode = "";
		welbeniaSpec.inOrgAuthDate = PosUtils.currentTimestamp();
		welbeniaSpec.inDeviceUniqueValue = PosUtils.deviceIdShort(this.mContext);
		welbeniaSpec.inMultiVan = "00";
		
		welbeniaSpec.inCatID = this.inCatID;
		if(welbeniaSpec.inCatID.length() >= 10)
			welbeniaSpec.inCatID = welbeniaSpec.inCatID.substring(0, 8);
		welbeniaSpec.inIC_DeviceId = this.inIC_DeviceId;
		welbeniaSpec.inDeviceAuthValue = this.inDeviceAuthValue;
		welbeniaSpec.inNewData = isNew? "1" : "2";
		welbeniaSpec.inPosModelName = this.inPosModelName;
		
		byte[] recvMessage = new byte[2048];
		
		int nRet = MakeReqPOSIdSpec2(recvMessage,welbeniaSpec);

		Thread POSIdReqThread = new Thread(new WelbeniaApprovalTask(this, recvMessage, nRet));
		POSIdReqThread.start();
	}
	
	private String getIssuerCodeConvert(String tmpIssuerCode ,String tmpIssuerName)
	{
		String issuerCodeConvert = tmpIssuerCode;
		
		if(tmpIssuerName.contains(""))
			issuerCodeConvert = "32";
		else if(tmpIssuerName.contains(""))
			issuerCodeConvert = "33";
		else if(tmpIssuerName.contains("삼성해외아멕스"))
			issuerCodeConvert = "34";
		else if(tmpIssuerName.contains(""))
			issuerCodeConvert = "35";
		else if(tmpIssuerName.contains("") || tmpIssuerName.contains("") || 
				tmpIssuerName.contains("삼성아멕스가상") || tmpIssuerName.contains("삼성아멕스법인"))
			issuerCodeConvert = "37";
		else if(tmpIssuerCode.contains("15"))
			issuerCodeConvert = "08";
		else
			issuerCodeConvert = tmpIssuerCode;
		
		return issuerCodeConvert;
	}
	
	public String getPOSId()
	{
		String posId = "";
		
		String catStr = "";
		if(this.inCatID.length() >=10)
			catStr = this.inCatID.substring(0, 8);
		else
			catStr = this.inCatID;
		
		posId = PosUtils.loadPosPref(this.mContext, "pos_id".concat(String.valueOf(catStr)),"");
		
		if ((posId == null) || (posId.length() == 0))
			posId = PosUtils.loadPosPref(this.mContext, "pos_id","");
		
		String intentDeviceId = PosUtils.deviceIdShort(this.mContext);
		if ((posId == null) || (posId.length() == 0) || (intentDeviceId == null) || (intentDeviceId.length() == 0))
			return "99";
		else
		{
			if (!verificationPosID(posId, intentDeviceId))
				posId = "";
			else
				posId = new String(Base64.decode(posId, Base64.DEFAULT));
		}

		return posId;
	}
}
