/*
 * Sends one request message to a host and returns its decrypted reply; four of the send paths also
 * send a cancel message when the exchange fails on a send or read. The caller fills the public in*
 * fields and calls Welbenia_Approval, which checks the address and length and dispatches on
 * inSpecType to one of six private *_Approval methods. Each of them encrypts the message through
 * CryptoHelper (CashIC_Approval sends it as given), runs an SslSocketTask for the two TLS crypt
 * types or a PlainSocketTask otherwise, and decrypts a nonempty reply into a freshly sized
 * outResSpec. Failures come back as negative codes that GetReturnCodeMsg turns into text, and the
 * reqSpec and signData buffers are instance state reused by every call. A request of type 10 also
 * stores the returned POS ID in preferences keyed by the terminal's CATID.
 */
package kr.co.welbenia.lib;

import android.content.Context;
import android.util.Base64;

import java.util.Arrays;

/**
 * One instance holds one transaction at a time: inputs, outputs and the shared 4096-byte buffers
 * live in fields. Set the inputs, call Welbenia_Approval, read outResSpec, then call Welbenia_Init.
 */
public class Welbenia {

    public final static boolean IS_USE_POS_ID = true;

    // POS ID 요청 서버 (a test points it at this machine)
    public static String posIdServerIP = "203.0.113.63";
    /**
     * Static fields, so a change affects every instance; only ReqPOSId_Approval reads this pair,
     * in place of inServerIP and inServerPort.
     */
    public static int posIdServerPort = 60107;

    //	암호화 타입
    public final static int SIGN_TYPE_NOSIGN 	= 0;		// SIGN 암호화하지 않음
    /**
     * NOCVM and NOSIGN both leave the signature unencrypted, but the NACF3 and simple-payment
     * paths treat them differently: NOCVM writes a no-CVM marker into the request, while NOSIGN
     * leaves the marker bytes untouched.
     */
    public final static int SIGN_TYPE_NOCVM 	= 1;		// SIGN 암호화하지 않음
    public final static int SIGN_TYPE_CRYPT  	= 2;		// SIGN 암호화된 값
    public final static int SIGN_TYPE_BITMAP  	= 3;		// SIGN BitMap이미지 파일
    public final static int SIGN_TYPE_FILEPATH 	= 4;		// SIGN 암호화된 파일 path


    //	암호화 모듈 타입
    public final static int SPEC_CRYPT_NORMAL 		= 0;		// 일반
    /**
     * Value 1 is the inCryptType that Welbenia_Init sets as the default.
     */
    public final static int SPEC_CRYPT_SEED 		= 1;		// Seed
    public final static int SPEC_CRYPT_TLS12 		= 2;		// TLS1.2
    /**
     * Both TLS1.2 values select SslSocketTask in every send path; NORMAL and SEED select
     * PlainSocketTask.
     */
    public final static int SPEC_CRYPT_TLS12_MVI 	= 3;		// TLS1.2 (MVI 전용)

    //	SPEC 타입
    public final static int SPEC_TYPE_NACF3			= 0;			// NACF3
    public final static int SPEC_TYPE_NACF3_MOBILE	= 1;			// NACF3MOBILE
    public final static int SPEC_TYPE_POSDOWN		= 2;			// POSDOWN
    public final static int SPEC_TYPE_NACF3_VANKEY	= 3;			// NACF3 VANKEY
    public final static int SPEC_TYPE_NACF3_HOSPITAL= 4;		    // NACF3 HOSPITAL
    public final static int SPEC_TYPE_KAKAOPAY		= 5;			// KAKAOPAY
    public final static int SPEC_TYPE_BYPASS		= 6;			// BYPASS
    /**
     * Value 9 is routed like BYPASS: Welbenia_Approval sends it to ByPass_Approval. Value 10 has
     * no constant and selects the POS ID request.
     */
    public final static int SPEC_TYPE_POSDOWN_MVI   = 9;            // POSDOWN_MVI   

    public final static int SPEC_TYPE_CASHIC		= 7;		    // CASHIC
    public final static int SPEC_TYPE_SIMPLEPAYMENT	= 8;		    // 간편결제


    public final static int SPEC_TYPE_DEVICE_CHECK			= 11;		    // 단말기 무결성 점검 결과 조회 업무
    public final static int SPEC_TYPE_CHECK_CARD_VALIDITY	= 12;		    // 카드 유효성 검증
    public final static int SPEC_TYPE_DCC_CHECK			    = 13;		    // 해외결제 체크
    /**
     * Values 14 and 15 have no case in Welbenia_Approval's switch, so a request of either type
     * returns -2.
     */
    public final static int SPEC_TYPE_DCC_LOCALIZATION_AUTH	= 14;		    // 해외결제 > Localization 방식 결제
    public final static int SPEC_TYPE_DCC_COUNTRY_AUTH		= 15;		    // 해외결제 > 신용카드 국가명 조회 결제

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //	welbenia 사용방법.
    //	1. 멤버변수를 입력
    //	2. Welbenia_Approval() 반환값과 outResSpec 값을 받아 업무처리한다.
    //	3. 업무처리 마지막에 Welbenia_Init() 초기화를 해줌.
    //////////////////////////////////////////////////////////////////////////////////////////////////

    // welbenia 입력변수
    public String			inServerIP;		// 접속 IP
    public int				inServerPort;			// 접속 Port
    public int 				inSpecType;			// 전문종류 (SPEC_TYPE_NACF3, KAKAOPAY, BYPASS, POSDOWN 등)
    /**
     * Selects both the CryptoHelper scheme and, for the two TLS values, the SSL transport.
     */
    public int 				inCryptType;		// 전문 암호화 방식

    public int 				inSignType;			// 서명 암호화 방식
    /**
     * Passed to encryptSignature together with inSignData; Welbenia_Init resets it to an empty
     * string.
     */
    public String			inSignFilePath;			// SIGN데이터를 FILE로 받을경우 설정

    public String			inGroupCode;		// 전문 암호화에 사용하는 GroupCode

    /**
     * Must be non-null when a POS ID reply is stored, since writePosID reads its length;
     * Welbenia_Init does not reset it.
     */
    public String			inCatID;			// POSID관리를 위한 단말기CATID

    /**
     * inReqSpecLen, not inReqSpec.length, sets how many bytes are encrypted, but the NACF3 and
     * simple-payment paths write a marker into the array itself at offsets 285 and 389, so the
     * array must be long enough for those writes.
     */
    public byte[] 			inReqSpec;			// 전문데이터
    public int 				inReqSpecLen;			// 전문길이

    public byte[] 			inSignData;			// SIGN데이터
    public int 				inSignDataLen;			// SIGN데이터 길이

    // welbenia 출력변수
    public byte[] 			outResSpec;			// 응답전문
    /**
     * Set only after a successful decrypt, to the exact decrypted length; Welbenia_Init sets it to
     * -1.
     */
    public int 				outResSpecLen;			// 응답 전문 길이

    // welbenia private 변수사용
    private final static int SIZE_REQSPEC	= 4096 ;	// 전문크기
    /**
     * Shared by the first send and the cancel send of the same call: a cancel re-encrypts into
     * this same array, overwriting the original ciphertext.
     */
    private byte[] 			reqSpec			= new byte[SIZE_REQSPEC];
    private int 			reqSpecLen		= 0;

    /**
     * Filled by encryptSignature in the NACF3, simple-payment and KakaoPay_Approval paths;
     * signDataLen keeps its last value between calls until one of them overwrites it.
     */
    private byte[] 			signData		= new byte[SIZE_REQSPEC];
    private int 			signDataLen		= 0;


    /**
     * Held for WelbeniaSpec and for the preference and device-ID helpers used when a POS ID is
     * stored.
     */
    private Context mContext;

    public String getVersion() { return "1.16"; }

    /**
     * Maps the codes returned by Welbenia_Approval, socket status codes included, to messages;
     * several communication codes share one message, such as -24, -25 and -26 for read failures,
     * and any code not listed, positive ones included, gives the unknown-error text. -99 and -98
     * follow a cancel attempt: -99 asks for the transaction to be retried, -98 asks for the
     * approval history to be checked before cancelling.
     */
    public static String GetReturnCodeMsg(int Code)
    {
        return
                Code == 0 ? "정상" :
                        Code == -1 ? "지원되지 않는 전문암호화 방식" :
                                Code == -2 ? "지원되지 않는 전문 형식" :
                                        Code == -3 ? "지원되지 않는 거래구분" :
                                                Code == -4 ? "inReqSpec 메모리 부족" :
                                                        Code == -5 ? "응답전문 데이터 확인요망" :
                                                                Code == -6 ? "지원되지 않는 전문버전" :
                                                                        Code == -11 ? "요청데이터 확인 요망." :
                                                                                Code == -12 ? "요청 전문 암호화 실패[Key생성오류]" :
                                                                                        Code == -13 ? "요청 데이터 암호화 실패[암호화오류]" :
                                                                                                Code == -14 ? "응답 데이터 복호화 실패[Key생성오류]" :
                                                                                                        Code == -15 ? "응답 데이터 복호화 실패[복호화오류]" :
                                                                                                                Code == -16 ? "응답 데이터 길이 오류" :
                                                                                                                        Code == -17 ? "서명 암호화 오류" :
                                                                                                                                Code == -18 ? "서명 관련 데이터 확인 요망" :
                                                                                                                                        Code == -21 ? "거래 실패. 통신오류[Connect]." :
                                                                                                                                                (Code == -22 || Code == -23) ? "거래 실패. 통신오류[SEND]\n승인내역 확인요망" :
                                                                                                                                                        (Code == -24 || Code == -25 || Code == -26) ? "거래 실패. 통신오류[READ]\n승인내역 확인요망" :
                                                                                                                                                                Code == -27 ? "거래 실패. 통신오류[READ NULL]\n승인내역 확인요망" :
                                                                                                                                                                        Code == -28 ? "거래 실패. 통신오류[SEND ACK]\n승인내역 확인요망" :
                                                                                                                                                                                Code == -29 ? "거래 실패. 통신오류[SEND ACK FLUSH]\n승인내역 확인요망" :
                                                                                                                                                                                        Code == -30 || Code == -31 || Code == -32 || Code == -33 ? "거래 실패. 통신오류[READ ESC]\n승인내역 확인요망" :
                                                                                                                                                                                                Code == -98 ? "거래 실패. 망상취소 실패!!\n승인내역 확인 후 취소요망" :
                                                                                                                                                                                                        Code == -99 ? "거래 실패. 망상취소 성공!!\n재거래 요망" :
                                                                                                                                                                                                                "미확인 에러";
    }

    /**
     * NACF3 family: encrypts request and signature, sends both, decrypts the reply, and on a send
     * or read failure tries to cancel the request on the network.
     */
    private int Nacf3_Approval()
    {
        int nEncRet = 0;
        int retCode = 0;
        CryptoHelper clsCrypto = new CryptoHelper();

        // Two marker bytes at offsets 285–286 record the signature mode: "NC" for NOCVM and "SN"
        // for any type other than NOSIGN, which leaves them as the caller wrote them; the array
        // must hold at least 287 bytes.
        if (inSignType == SIGN_TYPE_NOCVM) {
            System.arraycopy("NC".getBytes(), 0, inReqSpec, 285, 2);
        } else {
            if(inSignType != SIGN_TYPE_NOSIGN)
                System.arraycopy("SN".getBytes(), 0, inReqSpec, 285, 2);
        }

        // encryptRequest returns the encrypted length written into reqSpec; -1 maps to -11 and any
        // other negative value to -12. The marker above must be written first because it is part
        // of the encrypted bytes.
        nEncRet = clsCrypto.encryptRequest(inCryptType, inGroupCode, inReqSpec, inReqSpecLen, inSignType, reqSpec);
        if (nEncRet >= 0) {
            reqSpecLen = nEncRet;

            // The signature is encrypted only after the request succeeds; -1 maps to -17, any
            // other negative value to -18.
            nEncRet = clsCrypto.encryptSignature(inSignType, inSignData, inSignFilePath, inSignDataLen, signData);
            if (nEncRet >= 0) {
                signDataLen = nEncRet;
            } else {
                if (nEncRet == -1)
                    retCode = -17;
                else
                    retCode = -18;
                return retCode;
            }
        } else {
            if (nEncRet == -1)
                retCode = -11;
            else
                retCode = -12;

            return retCode;
        }

        // Both transports are held through SecureWipeBuffer, whose fields carry the request,
        // signature and response; run() is called directly on this thread, so status and response
        // are read as soon as it returns.
        SecureWipeBuffer socketTask;
        if (inCryptType == SPEC_CRYPT_TLS12 || inCryptType == SPEC_CRYPT_TLS12_MVI)
            socketTask = new SslSocketTask();
        else
            socketTask = new PlainSocketTask();

        socketTask.specType		= inSpecType;
        socketTask.host		= inServerIP;
        socketTask.port		= inServerPort;

        socketTask.request = reqSpec;
        socketTask.requestLength = reqSpecLen;

        socketTask.signature = signData;
        socketTask.signatureLength = signDataLen;

        socketTask.run();

        retCode = socketTask.status;
        // A status of 0 with an empty response skips decryption and falls into the else branch,
        // where the return code stays 0 and outResSpec is left as it was.
        if (retCode == 0 && socketTask.responseLength > 0) {
            // 응답전문 data != 0
            byte[] respSpec = new byte[SIZE_REQSPEC];
            // decryptResponse writes into a 4096-byte scratch array; a positive length is copied
            // into a new outResSpec of exactly that size, while zero or a negative value becomes
            // the return code.
            int nRespLen = clsCrypto.decryptResponse(inCryptType, socketTask.response, socketTask.responseLength, respSpec);
            if (nRespLen > 0) {
                outResSpecLen = nRespLen;
                outResSpec = new byte[nRespLen];
                System.arraycopy(respSpec, 0, outResSpec, 0, nRespLen);
                retCode = 0;
            } else {
                retCode = nRespLen;
            }
        } else {
            // 통신 오류: 응답 버퍼를 지우고 망상취소 전송
            if (retCode <= -22 && inSpecType != SPEC_TYPE_POSDOWN) {
                byte[] bLog = socketTask.response;
                nEncRet = socketTask.responseLength;
                // On the cancel path the whole response array is zeroed, while the other branches
                // zero only the first responseLength bytes.
                PosUtils.fillBytes(bLog, (byte) 0, bLog.length);
                socketTask.responseLength = 0;

                // The cancel is rebuilt from the caller's plain request, not from reqSpec, which
                // holds ciphertext; only its first 208 characters are kept.
                String strReqSpec = new String(inReqSpec);
                String strCmd = PosUtils.substringPadded(strReqSpec,0,208);
                // substringPadded takes a start and a length, so this reads the two characters at
                // indexes 1–2: "D1" becomes "R2" and "H1" becomes "H4", and any other code returns
                // the original error with no cancel sent.
                String strTeleL = PosUtils.substringPadded(strCmd,1,2);
                if(strTeleL.equals("D1")) {
                    strCmd = PosUtils.substringPadded(strCmd,0,1) + "R2" + PosUtils.substringPadded(strCmd,3,strCmd.length()-3);
                }
                else if(strTeleL.equals("H1")) {
                    strCmd = PosUtils.substringPadded(strCmd,0,1) + "H4" + PosUtils.substringPadded(strCmd,3,strCmd.length()-3);
                }
                else
                    return retCode;

                // The tail is 8 spaces, then the 6 characters at index 14 of the message, then 80
                // spaces, then CR and ETX; from 208 characters this gives 208 + 8 + 6 + 80 + 2 =
                // 304.
                strCmd = strCmd + "        ";
                strCmd = strCmd + PosUtils.substringPadded(strCmd,14,6);
                strCmd = strCmd + String.format("%80s"," ");

                strCmd = strCmd + (char)0xD;
                strCmd = strCmd + (char)0x3;

                byte[] bCancelReqSpec = strCmd.getBytes();
                nEncRet = bCancelReqSpec.length;

                // Encrypted with sign type 0 (SIGN_TYPE_NOSIGN) into the same reqSpec buffer; the
                // result goes straight into reqSpecLen and is sent as the new length.
                reqSpecLen = clsCrypto.encryptRequest(inCryptType, inGroupCode, bCancelReqSpec, nEncRet, 0, reqSpec);

                if (inCryptType == SPEC_CRYPT_TLS12 || inCryptType == SPEC_CRYPT_TLS12_MVI)
                    socketTask = new SslSocketTask();
                else
                    socketTask = new PlainSocketTask();

                socketTask.specType 		= inSpecType;
                socketTask.host	 	= inServerIP;
                socketTask.port		= inServerPort;

                socketTask.request  	= reqSpec;
                socketTask.requestLength	= reqSpecLen;

                // A fresh task is built for the cancel, and it carries no signature.
                socketTask.signature 	= null;
                socketTask.signatureLength 	= 0;

                socketTask.run();
                retCode = socketTask.status;
                // The cancel outcome replaces the original error code: 0 becomes -99, any other
                // status -98.
                if (retCode == 0)
                    retCode = -99;		// 망상취소 성공
                else
                    retCode = -98;		// 망상취소 전송 실패
            } else {
                // 응답 버퍼 초기화
                byte[] bLog = socketTask.response;
                nEncRet = socketTask.responseLength;
                PosUtils.fillBytes(bLog, (byte) 0, nEncRet);
                socketTask.responseLength = 0;
            }
        }

        return retCode;
    }

    /**
     * Encrypts and sends a request with no signature and no cancel handling; used for BYPASS and
     * POSDOWN_MVI.
     */
    private int ByPass_Approval()
    {
        int nEncRet = 0;
        int retCode = 0;
        CryptoHelper clsCrypto = new CryptoHelper();

        // The caller's inSignType is still passed to encryptRequest even though no signature is
        // sent.
        nEncRet = clsCrypto.encryptRequest(inCryptType, inGroupCode, inReqSpec, inReqSpecLen, inSignType, reqSpec);
        if (nEncRet >= 0) {
            reqSpecLen = nEncRet;
        } else {
            if (nEncRet == -1)
                retCode = -11;
            else
                retCode = -12;

            return retCode;
        }

        SecureWipeBuffer socketTask;
        if (inCryptType == SPEC_CRYPT_TLS12 || inCryptType == SPEC_CRYPT_TLS12_MVI)
            socketTask = new SslSocketTask();
        else
            socketTask = new PlainSocketTask();

        socketTask.specType		= inSpecType;
        socketTask.host		= inServerIP;
        socketTask.port		= inServerPort;

        socketTask.request = reqSpec;
        socketTask.requestLength = reqSpecLen;

        socketTask.signature = null;
        socketTask.signatureLength = 0;

        socketTask.run();

        retCode = socketTask.status;
        if (retCode == 0 && socketTask.responseLength > 0) {
            // 응답전문 data != 0
            byte[] respSpec = new byte[SIZE_REQSPEC];
            int nRespLen = clsCrypto.decryptResponse(inCryptType, socketTask.response, socketTask.responseLength, respSpec);
            if (nRespLen > 0) {
                outResSpecLen = nRespLen;
                outResSpec = new byte[nRespLen];
                System.arraycopy(respSpec, 0, outResSpec, 0, nRespLen);
                retCode = 0;
            } else {
                retCode = nRespLen;
            }
        } else {
            // 응답 버퍼 초기화
            byte[] bLog = socketTask.response;
            nEncRet = socketTask.responseLength;
            PosUtils.fillBytes(bLog, (byte) 0, nEncRet);
            socketTask.responseLength = 0;
        }

        return retCode;
    }

    /**
     * Sends a POS ID request to the static server pair and stores the POS ID from a successful
     * reply.
     */
    private int ReqPOSId_Approval()
    {
        int nEncRet = 0;
        int retCode = 0;
        CryptoHelper clsCrypto = new CryptoHelper();

        nEncRet = clsCrypto.encryptRequest(inCryptType, inGroupCode, inReqSpec, inReqSpecLen, inSignType, reqSpec);
        if (nEncRet >= 0) {
            reqSpecLen = nEncRet;
        } else {
            if (nEncRet == -1)
                retCode = -11;
            else
                retCode = -12;

            return retCode;
        }

        SecureWipeBuffer socketTask;
        if (inCryptType == SPEC_CRYPT_TLS12 || inCryptType == SPEC_CRYPT_TLS12_MVI)
            socketTask = new SslSocketTask();
        else
            socketTask = new PlainSocketTask();

        socketTask.specType		= inSpecType;

        // POS ID 요청은 고정된 서버로 전송
        socketTask.host        = posIdServerIP;
        socketTask.port        = posIdServerPort;

        socketTask.request = reqSpec;
        socketTask.requestLength = reqSpecLen;

        socketTask.signature = null;
        socketTask.signatureLength = 0;

        socketTask.run();

        retCode = socketTask.status;
        // A reply that decrypts to zero or a negative length returns that value, and the POS ID
        // step then gets an empty response.
        if (retCode == 0 && socketTask.responseLength > 0) {
            // 응답전문 data != 0
            byte[] respSpec = new byte[SIZE_REQSPEC];
            int nRespLen = clsCrypto.decryptResponse(inCryptType, socketTask.response, socketTask.responseLength, respSpec);
            if (nRespLen > 0) {
                outResSpecLen = nRespLen;
                outResSpec = new byte[nRespLen];
                System.arraycopy(respSpec, 0, outResSpec, 0, nRespLen);
                retCode = 0;
            } else {
                retCode = nRespLen;
            }
        } else {
            // 응답 버퍼 초기화
            byte[] bLog = socketTask.response;
            nEncRet = socketTask.responseLength;
            PosUtils.fillBytes(bLog, (byte) 0, nEncRet);
            socketTask.responseLength = 0;
        }

        // Parses the decrypted response. It runs on failure too, with an empty response, so
        // nothing is stored. The result does not change retCode.
        boolean decrypted = retCode == 0 && socketTask.responseLength > 0;
        createPosIdData(decrypted ? outResSpec : socketTask.response, decrypted ? outResSpecLen : 0);

        return retCode;
    }

    /**
     * Simple-payment path: encrypts the signature and request, sends both, and on a send or read
     * failure waits and sends a reversal for messages whose code is AC or IQ.
     */
    private int SimplePayment_Approval()
    {
        int nEncRet = 0;
        int retCode = 0;
        byte[] respSpec;

        CryptoHelper clsCrypto = new CryptoHelper();

        // One marker byte at offset 389: "N" for NOCVM, "Y" for any type other than NOSIGN, which
        // leaves the byte alone.
        if (inSignType == SIGN_TYPE_NOCVM) {
            System.arraycopy("N".getBytes(), 0, inReqSpec, 389, 1);
        } else {
            if(inSignType != SIGN_TYPE_NOSIGN)
                System.arraycopy("Y".getBytes(), 0, inReqSpec, 389, 1);
        }

        // Unlike Nacf3_Approval, the signature is encrypted before the request.
        nEncRet = clsCrypto.encryptSignature(inSignType, inSignData, inSignFilePath, inSignDataLen, signData);
        if (nEncRet >= 0) {
            signDataLen = nEncRet;
        } else {
            if (nEncRet == -1)
                retCode = -17;
            else
                retCode = -18;
            return retCode;
        }

        nEncRet = clsCrypto.encryptRequest(inCryptType, inGroupCode, inReqSpec, inReqSpecLen, inSignType, reqSpec);
        if (nEncRet >= 0) {
            reqSpecLen = nEncRet;
        } else {
            // Any negative encryptRequest result, -1 included, returns -12 here.
            retCode = -12;
            return retCode;
        }

        SecureWipeBuffer socketTask;
        if (inCryptType == SPEC_CRYPT_TLS12 || inCryptType == SPEC_CRYPT_TLS12_MVI)
            socketTask = new SslSocketTask();
        else
            socketTask = new PlainSocketTask();

        socketTask.specType		= inSpecType;
        socketTask.host		= inServerIP;
        socketTask.port		= inServerPort;

        socketTask.request = reqSpec;
        socketTask.requestLength = reqSpecLen;

        socketTask.signature = signData;
        socketTask.signatureLength = signDataLen;

        socketTask.run();

        retCode = socketTask.status;
        if (retCode == 0 && socketTask.responseLength > 0) {
            // 응답전문 data != 0
            respSpec = new byte[SIZE_REQSPEC];
            int nRespLen = clsCrypto.decryptResponse(inCryptType, socketTask.response, socketTask.responseLength, respSpec);
            if (nRespLen > 0) {
                outResSpecLen = nRespLen;
                outResSpec = new byte[nRespLen];
                System.arraycopy(respSpec, 0, outResSpec, 0, nRespLen);
                retCode = 0;
            } else {
                retCode = nRespLen;
            }
        } else {
            // 통신 오류: 응답 버퍼를 지우고 망상취소 전송
            if (retCode <= -22) {
                byte[] bLog = socketTask.response;
                nEncRet = socketTask.responseLength;
                PosUtils.fillBytes(bLog, (byte) 0, bLog.length);
                socketTask.responseLength = 0;

                // Built from the first inReqSpecLen bytes; the two-character code at indexes 7–8
                // must be AC or IQ, otherwise the original error is returned.
                String strReqSpec = new String(inReqSpec,0,inReqSpecLen);
                String strCmd = PosUtils.substringPadded(strReqSpec,7,2);

                if(!strCmd.equals("AC") && !strCmd.equals("IQ"))
                    return retCode;

                try {
                    // Blocks the calling thread for 5 seconds before the cancel; an interrupt ends
                    // the wait early and the cancel still goes out.
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException e) {
                }

                // The three rewrites below run in order: the code at 7–8 becomes R2, then the 8
                // characters at 48–55 are copied into 516–523 as the original time, and only then
                // are 48–61 replaced by the timestamp; swapping the last two would copy the new
                // time instead of the original. Lengths are kept only if currentTimestamp returns
                // 14 characters.
                String strTime = PosUtils.currentTimestamp();

                // 전문구분 변경
                strCmd = PosUtils.substringPadded(strReqSpec,0,7) + "R2" + PosUtils.substringPadded(strReqSpec,9,strReqSpec.length()-9);

                // 원거래시간 변경
                strCmd = PosUtils.substringPadded(strCmd,0,516) + PosUtils.substringPadded(strCmd,48,8) + PosUtils.substringPadded(strCmd,524,strCmd.length()-524);

                // 망상취소시간 변경
                strCmd = PosUtils.substringPadded(strCmd,0,48) + strTime + PosUtils.substringPadded(strCmd,62,strCmd.length()-62);

                byte[] bCancelReqSpec = strCmd.getBytes();
                nEncRet = bCancelReqSpec.length;

                System.out.println("망생성길 : " + String.valueOf(nEncRet));

                // The cancel length stays in nEncRet and is sent through requestLength; reqSpecLen
                // keeps the original length.
                nEncRet = clsCrypto.encryptRequest(inCryptType, inGroupCode, bCancelReqSpec, nEncRet, 0, reqSpec);

                System.out.println("망취소길이 : " + String.valueOf(nEncRet));

                if (inCryptType == SPEC_CRYPT_TLS12 || inCryptType == SPEC_CRYPT_TLS12_MVI)
                    socketTask = new SslSocketTask();
                else
                    socketTask = new PlainSocketTask();

                socketTask.specType 		= inSpecType;
                socketTask.host	 	= inServerIP;
                socketTask.port		= inServerPort;

                socketTask.request  	= reqSpec;
                socketTask.requestLength	= nEncRet;

                socketTask.signature 	= null;
                socketTask.signatureLength 	= 0;

                socketTask.run();
                retCode = socketTask.status;
                if (retCode == 0)
                    retCode = -99;		// 망상취소 성공
                else
                    retCode = -98;		// 망상취소 전송 실패
            } else {
                // 응답 버퍼 초기화
                byte[] bLog = socketTask.response;
                nEncRet = socketTask.responseLength;
                PosUtils.fillBytes(bLog, (byte) 0, nEncRet);
                socketTask.responseLength = 0;
            }
        }

        return retCode;
    }

    // 현금IC 거래 요청
    private int CashIC_Approval() {
        // Cash IC path: the request goes out exactly as the caller built it, with no
        // encryptRequest call and no signature, though the reply still passes through
        // decryptResponse.
        int nEncRet = 0;
        int retCode = 0;
        CryptoHelper clsCrypto = new CryptoHelper();
        SecureWipeBuffer socketTask;
        byte[] bLog;

        if (inCryptType == SPEC_CRYPT_TLS12 || inCryptType == SPEC_CRYPT_TLS12_MVI)
            socketTask = new SslSocketTask();
        else
            socketTask = new PlainSocketTask();

        socketTask.specType        = inSpecType;
        socketTask.host        = inServerIP;
        socketTask.port        = inServerPort;
        // The caller's array is sent directly, inReqSpecLen bytes of it.
        socketTask.request     = inReqSpec;
        socketTask.requestLength   = inReqSpecLen;
        socketTask.signature    = null;
        socketTask.signatureLength   = 0;
        socketTask.run();

        retCode = socketTask.status;
        if (retCode == 0 && socketTask.responseLength > 0) {
            // 응답전문 data != 0
            byte[] respSpec = new byte[SIZE_REQSPEC];
            int nRespLen = clsCrypto.decryptResponse(inCryptType, socketTask.response, socketTask.responseLength, respSpec);
            if (nRespLen > 0) {
                outResSpecLen = nRespLen;
                outResSpec = new byte[nRespLen];
                System.arraycopy(respSpec, 0, outResSpec, 0, nRespLen);
                retCode = 0;
            } else {
                retCode = nRespLen;
            }
        } else {
            // Codes of -22 and below zero the whole response, but a cancel is sent only when the
            // six characters at indexes 20–25 equal 400000; otherwise the original error is
            // returned unchanged.
            if (retCode <= -22) {           // 통신 오류: 망상취소 전송
                bLog        = socketTask.response;
                nEncRet     = socketTask.responseLength;
                PosUtils.fillBytes(bLog, (byte) 0, bLog.length);
                socketTask.responseLength = 0;

                // Built from the whole inReqSpec array, not just its first inReqSpecLen bytes.
                String strReqSpec   = new String(inReqSpec);
                String strTermId    = PosUtils.substringPadded(strReqSpec,20,6);

                if(strTermId.equals("400000")) {        // 망상취소 대상
                    try { Thread.sleep(5 * 1000); } catch (InterruptedException e) { }

                    String strTime = PosUtils.currentTimestamp();

                    // In order: indexes 4–5 become CN, the 8 characters at 29–36 are saved into
                    // 420–427 as the original time, then the timestamp replaces 29–42 and again
                    // 61–74; saving the original time must come before the first overwrite.
                    strReqSpec = PosUtils.substringPadded(strReqSpec,0,4) + "CN" + PosUtils.substringPadded(strReqSpec,6,strReqSpec.length()-6);               // 전문구분 변경
                    strReqSpec = PosUtils.substringPadded(strReqSpec,0,420) + PosUtils.substringPadded(strReqSpec,29,8) + PosUtils.substringPadded(strReqSpec,428,strReqSpec.length()-428);  // 원거래시간 변경
                    strReqSpec = PosUtils.substringPadded(strReqSpec,0,29) + strTime + PosUtils.substringPadded(strReqSpec,43,strReqSpec.length()-43);   // 망상취소시간 변경
                    strReqSpec = PosUtils.substringPadded(strReqSpec,0,61) + strTime + PosUtils.substringPadded(strReqSpec,75,strReqSpec.length()-75);   // 망상취소시간 변경

                    byte[] bCancelReqSpec = strReqSpec.getBytes();
                    nEncRet = bCancelReqSpec.length;

                    if (inCryptType == SPEC_CRYPT_TLS12 || inCryptType == SPEC_CRYPT_TLS12_MVI)
                        socketTask = new SslSocketTask();
                    else
                        socketTask = new PlainSocketTask();

                    socketTask.specType        = inSpecType;
                    socketTask.host        = inServerIP;
                    socketTask.port        = inServerPort;
                    // The cancel, like the request, is sent in plain form without encryptRequest.
                    socketTask.request     = bCancelReqSpec;
                    socketTask.requestLength   = nEncRet;
                    socketTask.signature    = null;
                    socketTask.signatureLength   = 0;
                    socketTask.run();

                    retCode = socketTask.status;
                    if (retCode == 0)
                        retCode = -99;        // 망상취소 성공
                    else
                        retCode = -98;        // 망상취소 전송 실패
                }
            } else { // 응답 버퍼 초기화
                bLog        = socketTask.response;
                nEncRet     = socketTask.responseLength;
                PosUtils.fillBytes(bLog, (byte) 0, nEncRet);
                socketTask.responseLength = 0;
            }
        }

        return retCode;
    }


    /**
     * For signed KOK1 messages, appends a signature block and rewrites the length header before
     * encrypting; a failed O100 send is followed by an O101 cancel.
     */
    private int KakaoPay_Approval()
    {
        int nEncRet = 0;
        int retCode = 0;
        byte[] respSpec;
        byte[] reqSpecTemp = new byte[SIZE_REQSPEC];

        byte sInTDStype_O100[] = {'O', '1', '0', '0'};
        byte sInTDStype_KOK1[] = {'K', 'O', 'K', '1'};
        byte sTransType[] = new byte[4];
        byte sTDStype[] = new byte[4];

        CryptoHelper clsCrypto = new CryptoHelper();
        System.arraycopy(inReqSpec, 4, sTransType, 0, 4);	// 전문구분 (O100:카카오페이 요청, O101:카카오페이 망상취소)
        System.arraycopy(inReqSpec, 8, sTDStype, 0, 4);		// 거래구분 (KOK1:카카오페이 서명거래)
        // The signature is encrypted only when the TDS type is KOK1 and the message type is O100.
        boolean bIsWithSign = Arrays.equals(sInTDStype_KOK1, sTDStype);
        boolean bIsKakao100 = Arrays.equals(sInTDStype_O100, sTransType);
        int nSignDataLen = 0;

        if(bIsWithSign) {
            if (bIsKakao100) {
                nEncRet = clsCrypto.encryptSignature(inSignType, inSignData, inSignFilePath, inSignDataLen, signData);
                if (nEncRet >= 0) {
                    signDataLen = nEncRet;
                } else {
                    if (nEncRet == -1)
                        retCode = -17;
                    else
                        retCode = -18;
                    return retCode;
                }
            } else {
                // A KOK1 message of any other type still gets a signature block, but an empty one,
                // so it takes the "0000 " branch below.
                signDataLen = 0;
            }

            nSignDataLen = signDataLen;

            // With no signature, "0000 " (5 bytes) is appended; a 300-byte request becomes 305
            // bytes.
            if (nSignDataLen <= 0) {
                System.arraycopy(inReqSpec, 0, reqSpecTemp, 0, inReqSpecLen);
                nSignDataLen = inReqSpecLen;
                System.arraycopy("0000 ".getBytes(), 0, reqSpecTemp, nSignDataLen, 5);
                nSignDataLen += 5;
            } else {
                // With a signature, the block is a 4-byte length, the letter K and the encrypted
                // signature; a 300-byte request with a 100-byte signature becomes 300 + 4 + 1 +
                // 100 = 405 bytes. The total must fit the 4096-byte reqSpecTemp.
                System.arraycopy(inReqSpec, 0, reqSpecTemp, 0, inReqSpecLen);
                nSignDataLen = inReqSpecLen;
                System.arraycopy(PosUtils.intToPaddedBytes(signDataLen), 0, reqSpecTemp, nSignDataLen, 4);
                nSignDataLen += 4;
                System.arraycopy("K".getBytes(), 0, reqSpecTemp, nSignDataLen, 1);
                nSignDataLen += 1;
                System.arraycopy(signData, 0, reqSpecTemp, nSignDataLen, signDataLen);
                nSignDataLen += signDataLen;
            }
            // The first 4 bytes become the total length less those 4 bytes, so the 405-byte
            // example gets 401 and the 305-byte one 301.
            System.arraycopy(PosUtils.intToPaddedBytes(nSignDataLen - 4), 0, reqSpecTemp, 0, 4);
        } else {
            // Unsigned messages are sent as given, sharing the caller's array rather than copying
            // it.
            reqSpecTemp = inReqSpec;
            nSignDataLen = inReqSpecLen;
        }

        nEncRet = clsCrypto.encryptRequest(inCryptType, inGroupCode, reqSpecTemp, nSignDataLen, inSignType, reqSpec);
        if (nEncRet >= 0) {
            reqSpecLen = nEncRet;
        } else {
            if (nEncRet == -1)
                retCode = -11;
            else
                retCode = -12;
            return retCode;
        }

        SecureWipeBuffer socketTask;
        if (inCryptType == SPEC_CRYPT_TLS12 || inCryptType == SPEC_CRYPT_TLS12_MVI)
            socketTask = new SslSocketTask();
        else
            socketTask = new PlainSocketTask();

        socketTask.specType		= inSpecType;
        socketTask.host		= inServerIP;
        socketTask.port		= inServerPort;

        socketTask.request = reqSpec;
        socketTask.requestLength = reqSpecLen;

        // 서명 데이터는 요청 전문에 포함되어 있음
        socketTask.signature = null;
        socketTask.signatureLength = 0;

        socketTask.run();

        retCode = socketTask.status;
        if (retCode == 0 && socketTask.responseLength > 0) {
            // 응답전문 data != 0
            respSpec = new byte[SIZE_REQSPEC];
            int nRespLen = clsCrypto.decryptResponse(inCryptType, socketTask.response, socketTask.responseLength, respSpec);
            if (nRespLen > 0) {
                outResSpecLen = nRespLen;
                outResSpec = new byte[nRespLen];
                System.arraycopy(respSpec, 0, outResSpec, 0, nRespLen);
                retCode = 0;
            } else {
                retCode = nRespLen;
            }
        } else {
            // 통신 오류: 응답 버퍼를 지우고 망상취소 전송
            if (retCode <= -22) {
                byte[] bLog = socketTask.response;
                nEncRet = socketTask.responseLength;
                PosUtils.fillBytes(bLog, (byte) 0, bLog.length);
                socketTask.responseLength = 0;

                // The cancel takes the first 295 characters and appends "0000 ", giving 300
                // characters, so it never carries the signature block; it is sent only if indexes
                // 4–7 read O100, which become O101.
                String strReqSpec = PosUtils.substringPadded(new String(inReqSpec), 0, 295) + "0000 ";
                String strCmd = PosUtils.substringPadded(strReqSpec, 4, 4);

                if(!strCmd.equals("O100"))
                    return retCode;

                strCmd = PosUtils.substringPadded(strReqSpec, 0, 4) + "O101" + PosUtils.substringPadded(strReqSpec,8,strReqSpec.length()-8);

                byte[] bCancelReqSpec = strCmd.getBytes();
                nEncRet = bCancelReqSpec.length;

                // Encrypted with sign type 0 into reqSpec, replacing the original ciphertext.
                reqSpecLen = clsCrypto.encryptRequest(inCryptType, inGroupCode, bCancelReqSpec, nEncRet, 0, reqSpec);

                if (inCryptType == SPEC_CRYPT_TLS12 || inCryptType == SPEC_CRYPT_TLS12_MVI)
                    socketTask = new SslSocketTask();
                else
                    socketTask = new PlainSocketTask();

                socketTask.specType 		= inSpecType;
                socketTask.host	 	= inServerIP;
                socketTask.port		= inServerPort;

                socketTask.request  	= reqSpec;
                socketTask.requestLength	= reqSpecLen;

                socketTask.signature 	= null;
                socketTask.signatureLength 	= 0;

                socketTask.run();
                retCode = socketTask.status;
                if (retCode == 0)
                    retCode = -99;		// 망상취소 성공
                else
                    retCode = -98;		// 망상취소 전송 실패
            } else {
                // 응답 버퍼 초기화
                byte[] bLog = socketTask.response;
                nEncRet = socketTask.responseLength;
                PosUtils.fillBytes(bLog, (byte) 0, nEncRet);
                socketTask.responseLength = 0;
            }
        }

        return retCode;
    }

    /**
     * Parses the reply as spec type 10 through WelbeniaSpec and stores the POS ID only when
     * outReplyCode is "0000"; returns whether it was stored.
     */
    private boolean createPosIdData(byte[] spec, int specLen) {
        WelbeniaSpec clsSpec = new WelbeniaSpec(mContext);

        // 10 is the same value that Welbenia_Approval dispatches to ReqPOSId_Approval.
        clsSpec.inSpecType = 10;
        clsSpec.GetResSpec(spec, specLen);

        if(clsSpec.outReplyCode.equals("0000")) {
            if(writePosID(clsSpec.outPosId))
                return true;
        }
        return false;
    }

    /**
     * Saves two preferences for this terminal: the POS ID in Base64 and a hash of the short device
     * ID joined with the POS ID, both keyed by a suffix taken from inCatID.
     */
    private boolean writePosID(String strPosId) {
        byte[] bSrcPosId    = strPosId.getBytes();
        // Base64.DEFAULT ends the encoded text with a newline, which is saved as part of the
        // value.
        byte[] bPosId       = Base64.encode(bSrcPosId, Base64.DEFAULT);     // pos_id는 Base64로 인코딩해 저장
        String strPhoneNum  = PosUtils.deviceIdShort(mContext);

        CryptoHelper clsCrypto  = new CryptoHelper();
        byte[] bEncValue        = clsCrypto.hashString(strPhoneNum + strPosId);    // 단말 ID와 POS ID로 만든 검증값

        String strCatId = inCatID;
        // Only lengths of 10 or more are cut: 1234567890 gives the suffix 12345678, while a
        // 9-character CATID is used whole.
        if(strCatId.length()>=10)   // 10자리 이상이면 앞 8자리만 사용
            strCatId = strCatId.substring(0,8);

        // Preference 이용 (key : pos_id / encrypted_value + CATID)
        PosUtils.savePosPref(mContext,"pos_id" + strCatId, new String(bPosId));
        // The hash bytes become a String through the platform default charset before saving.
        PosUtils.savePosPref(mContext,"encrypted_value" + strCatId, new String(bEncValue));

        // Returns true in every case, so createPosIdData's result depends only on the reply code.
        return true;
    }

    // 프로그램은 인자를 체크 해야 한다.
    public int Welbenia_Approval()
    {
        // Returns -11 for a missing address or port, a nonpositive inReqSpecLen or an empty
        // inReqSpec, -2 for an unrouted spec type, and otherwise whatever the chosen path returns.
        // inReqSpec must be set whenever inReqSpecLen is positive, since its length is read in the
        // second check.
        if( (inServerIP == null || inServerIP.length() == 0)
                || inServerPort <= 0 )
            return -11;

        // 요청 전문 길이 확인
        if( inReqSpecLen <= 0 || inReqSpec.length <= 0
                || inServerIP.length() <= 0 || inServerPort <= 0 )
            return -11;

        // NACF3 variants, device check, card validity and DCC check share Nacf3_Approval; the two
        // DCC payment types 14 and 15 have no case and fall to default.
        switch( inSpecType )
        {
            // NACF3
            case SPEC_TYPE_NACF3:
            case SPEC_TYPE_NACF3_MOBILE:
            case SPEC_TYPE_POSDOWN:
            case SPEC_TYPE_NACF3_VANKEY:
            case SPEC_TYPE_NACF3_HOSPITAL:
            case SPEC_TYPE_DEVICE_CHECK:
            case SPEC_TYPE_CHECK_CARD_VALIDITY:
            case SPEC_TYPE_DCC_CHECK:
                return Nacf3_Approval();

            // KAKAOPAY
            case SPEC_TYPE_KAKAOPAY:
                return KakaoPay_Approval();

            // BYPASS
            case SPEC_TYPE_BYPASS:
            case SPEC_TYPE_POSDOWN_MVI:
                return ByPass_Approval();

            // CASHIC
            case SPEC_TYPE_CASHIC:
                return CashIC_Approval();

            // 간편결제
            case SPEC_TYPE_SIMPLEPAYMENT:
                return SimplePayment_Approval();

            // 10 has no named constant; it is also the type createPosIdData parses the reply with.
            case 10:
                return ReqPOSId_Approval();

            default:
                return -2;
        }

    }

    /**
     * Wipes and resets the transaction fields; call it only after reading outResSpec, since the
     * reply bytes are overwritten and dropped. The address is left invalid, so Welbenia_Approval
     * returns -11 until inServerIP and inServerPort are set again.
     */
    public void Welbenia_Init() {

//	welbenia 입력변수
        inServerIP = ""; 		// 접속 IP
        inServerPort 	= -1; 					// 접속 Port


        if(inReqSpec != null) {
            int nLen = inReqSpec.length;

            // Each buffer is overwritten three times, with ASCII '0', then 'F', then '0', from
            // padLeft strings of the array's length, before the reference is released; these are
            // the caller's own arrays, so any reference the caller still holds sees the wiped
            // bytes.
            System.arraycopy(PosUtils.padLeft("", "0", nLen).getBytes(),
                    0, inReqSpec, 0, nLen);
            System.arraycopy(PosUtils.padLeft("", "F", nLen).getBytes(),
                    0, inReqSpec, 0, nLen);
            System.arraycopy(PosUtils.padLeft("", "0", nLen).getBytes(),
                    0, inReqSpec, 0, nLen);

            inReqSpec = null;
        }
        inReqSpecLen	= -1;

        if(inSignData != null) {
            int nLen = inSignData.length;

            System.arraycopy(PosUtils.padLeft("", "0", nLen).getBytes(),
                    0, inSignData, 0, nLen);
            System.arraycopy(PosUtils.padLeft("", "F", nLen).getBytes(),
                    0, inSignData, 0, nLen);
            System.arraycopy(PosUtils.padLeft("", "0", nLen).getBytes(),
                    0, inSignData, 0, nLen);

            inSignData = null;
        }
        inSignDataLen	= -1;

//	welbenia 출력변수
        if(outResSpec != null) {
            int nLen = outResSpec.length;

            System.arraycopy(PosUtils.padLeft("", "0", nLen).getBytes(),
                    0, outResSpec, 0, nLen);
            System.arraycopy(PosUtils.padLeft("", "F", nLen).getBytes(),
                    0, outResSpec, 0, nLen);
            System.arraycopy(PosUtils.padLeft("", "0", nLen).getBytes(),
                    0, outResSpec, 0, nLen);

            outResSpec = null;
        }
        outResSpecLen	= -1;

        // Defaults after a reset: spec type NACF3, crypt type SEED, no signature, empty sign file
        // path and group code; inCatID, reqSpec, signData and their lengths keep their old values.
        inSpecType = 0;
        inCryptType = 1;
        inSignType = 0;
        inSignFilePath = "";

        inGroupCode = "";

    }

    /**
     * Stores the context for the POS ID helpers and resets the fields, so a new instance starts
     * with the same defaults as after Welbenia_Init.
     */
    public Welbenia(Context context)
    {
        mContext = context;

        // 클래스 생성과 함께 변수 초기화
        Welbenia_Init();
    }

}
