/*
 * Holds one payment receipt as a Realm-persisted record, with the int receipt_id as its primary
 * key. Card, approval, business, amount, point and flag fields are public and are read or written
 * directly. Only paymentType has accessors: its getter returns a value from StringDecryptor in
 * place of null. toString builds a one-line dump of the fields, pairing each value with a label
 * from StringDecryptor.
 */
package com.dallario.Model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import unnamed.StringDecryptor;

/**
 * Extending RealmObject makes each public field a stored column. Once an instance is managed by
 * Realm, writes to its fields must happen inside a write transaction.
 */
public class Receipt extends RealmObject {
    /**
     * The primary key keeps receipt_id unique among stored receipts. Copying in a second object
     * with an existing id fails unless an update-style copy is used. Because the field is a
     * primitive int, an id that is never set stays 0.
     */
    @PrimaryKey
    public int receipt_id;
    /**
     * Holds the raw value, which may be null. Read it through getPaymentType to get the fallback
     * instead of null.
     */
    public String paymentType;

    public int receipt_type;
    public String tran_date;
    public String trade_type;

    public String card_kind;
    public String installment;
    public String cat_id;
    public String card_no;
    public String sign_path;
    public String tran_date_withTime;

    /**
     * Both totals start at 0 until a caller fills them in. toString prints them as plain numbers
     * without quotes.
     */
    public int totalAmount = 0; // 그냥 총합
    public int supplyAmount = 0; // 공급가액
    public int amount;
    public int tax;
    public int taxFree;
    public int janAmt;
    public int service;
    public int company_no;
    public String approval_no;
    public String biz_name;
    public String biz_no;
    public String chip_name;
    public String tel_no;
    public String biz_addr;

    // 카드사 정보
    public String cardAccepterName;
    public String cardAccepterCode;
    public String cardIssuerName;
    public String cardIssuerCode;
    public String cardMerchantRegNo; // 가맹자번호

    public String memo;

    public String customerUuid;

    public boolean cancelYn;
    public int addedPoint;
    public int usablePoint;
    public int totalPoint;



    public int requestAmount;
    /**
     * Starts true for a fresh object, while every other boolean here starts false by Java's
     * default.
     */
    public boolean isOtherCancelable = true;
    public boolean isAppToApp;
    public boolean isCupDeposit;
    public int cupDepositAmt;


    /**
     * Realm needs this public no-argument constructor to build instances when reading records. It
     * sets nothing, so the field initializers alone give the starting state, for example zero
     * totals and isOtherCancelable true.
     */
    public Receipt() {
    }

    /**
     * When the field is null, returns a default produced by StringDecryptor without storing it.
     * The field stays null, so toString, which reads the field directly, still prints null for an
     * unset type.
     */
    public String getPaymentType()
    {
        if(paymentType == null) return StringDecryptor.decrypt(1832248970, -321672955, new byte[]{}, -636978096, false);
        return paymentType;
    }

    /**
     * Assigns without any check. Passing null brings back the getter's fallback.
     */
    public void setPaymentType(String type)
    {
        paymentType = type;
    }

    /**
     * Fields appear in a fixed order, each preceded by its label, and the result ends with a
     * closing brace. String fields are followed by a single quote character, while numbers and
     * booleans are not. A null string field prints as the text null.
     */
    @Override
    public String toString() {
        // Every label comes from a separate decrypt call that runs on each invocation, so the cost
        // grows with each field added. When adding or reordering fields, move a label and its
        // value together so the pairs stay aligned.
        return StringDecryptor.decrypt(new byte[]{}, 630390525, 1110522719, false) + receipt_id +
                StringDecryptor.decrypt(1052606527, -71306857, new byte[]{}, false) + trade_type + '\'' +
                StringDecryptor.decrypt(new byte[]{}, 1695938649, 1186474837, false) + card_kind + '\'' +
                StringDecryptor.decrypt(1454087526, 583136508, -1887202289, new byte[]{}, false) + installment + '\'' +
                StringDecryptor.decrypt(-769152419, new byte[]{}, 1206634397, false) + cat_id + '\'' +
                StringDecryptor.decrypt(86818750, -748188729, new byte[]{}, -698377855, -1070951323, false) + card_no + '\'' +
                StringDecryptor.decrypt(new byte[]{}, -801131814, -1584796087, false) + tran_date + '\'' +
                StringDecryptor.decrypt(-1096693697, 1856829640, 1217809162, new byte[]{}, false) + tran_date_withTime + '\'' +
                StringDecryptor.decrypt(954999574, -270509261, new byte[]{}, false) + receipt_type +
                StringDecryptor.decrypt(-1301863071, 2066341133, -152728609, new byte[]{}, -1460507943, false) + totalAmount +
                StringDecryptor.decrypt(new byte[]{}, -884127736, -403290200, 1912700734, false) + supplyAmount +
                StringDecryptor.decrypt(-562242983, new byte[]{}, -2009618249, false) + amount +
                StringDecryptor.decrypt(408443891, 1457921418, new byte[]{}, false) + tax +
                StringDecryptor.decrypt(new byte[]{}, 1675477108, -303406363, false) + taxFree +
                StringDecryptor.decrypt(new byte[]{}, -58310226, -750363258, false) + janAmt +
                StringDecryptor.decrypt(-24202493, -471993934, -2102933526, new byte[]{}, false) + service +
                StringDecryptor.decrypt(-193206075, 732461656, 689391516, new byte[]{}, -750166762, false) + company_no +
                StringDecryptor.decrypt(1835445003, -2039568494, 761925804, -1069579942, new byte[]{}, false) + approval_no + '\'' +
                StringDecryptor.decrypt(1336131432, new byte[]{}, -1573856345, false) + biz_name + '\'' +
                StringDecryptor.decrypt(1015022859, 1088189246, -1598055201, new byte[]{}, 669612635, false) + biz_no + '\'' +
                StringDecryptor.decrypt(new byte[]{}, -1276621344, -1381753045, -1376757057, false) + chip_name + '\'' +
                StringDecryptor.decrypt(-122218200, -831466510, -1182615029, -611435321, new byte[]{}, false) + tel_no + '\'' +
                StringDecryptor.decrypt(965616386, new byte[]{}, -1224589075, -1729690359, 108251755, false) + biz_addr + '\'' +
                StringDecryptor.decrypt(-2112651724, new byte[]{}, -1374492797, 595874404, false) + sign_path + '\'' +
                StringDecryptor.decrypt(new byte[]{}, 2021474450, 221327979, 731837319, 1713445685, false) + cancelYn +
                StringDecryptor.decrypt(779607386, -82887793, new byte[]{}, 814891338, 640128813, false) + addedPoint +
                StringDecryptor.decrypt(-719665951, new byte[]{}, -937883117, -1292510295, 1430207896, false) + usablePoint +
                StringDecryptor.decrypt(-357224929, new byte[]{}, 1694549762, -1146974244, false) + totalPoint +
                StringDecryptor.decrypt(129625648, new byte[]{}, -474659172, -607679943, 1171150039, false) + memo + '\'' +
                StringDecryptor.decrypt(-1334580329, -1494899578, new byte[]{}, false) + customerUuid + '\'' +
                StringDecryptor.decrypt(1052308118, new byte[]{}, -1784085932, 1227475570, false) + cardAccepterName + '\'' +
                StringDecryptor.decrypt(1154628633, 1590697527, -2089093635, new byte[]{}, false) + cardAccepterCode + '\'' +
                StringDecryptor.decrypt(1978645987, -2093081170, 248085801, new byte[]{}, -936707239, false) + cardIssuerName + '\'' +
                StringDecryptor.decrypt(28895858, new byte[]{}, -1457977616, -119846738, -82784058, false) + cardIssuerCode + '\'' +
                StringDecryptor.decrypt(721443704, 1642657715, -1332597448, new byte[]{}, false) + cardMerchantRegNo + '\'' +
                StringDecryptor.decrypt(1482261381, 12399685, new byte[]{}, -1676069752, -324200492, false) + requestAmount +
                StringDecryptor.decrypt(new byte[]{}, -266059723, -1721652873, -828382135, false) + paymentType + '\'' +
                StringDecryptor.decrypt(621197351, -1529251456, new byte[]{}, 358970093, 885186893, false) + isOtherCancelable +
                StringDecryptor.decrypt(959784746, -2135401258, 501640807, new byte[]{}, false) + isAppToApp +
                StringDecryptor.decrypt(-332397154, -606998715, new byte[]{}, -1519889267, false) + isCupDeposit +
                StringDecryptor.decrypt(920394104, 651910627, new byte[]{}, false) + cupDepositAmt +
                '}';
    }
}
