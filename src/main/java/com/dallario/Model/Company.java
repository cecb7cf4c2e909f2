/*
 * Company is a Realm-persisted record holding one business's identifiers, contact strings, a
 * no-sign flag and amount, service-charge settings and tax settings. The constructor first injects
 * the Realm object context when the instance is a RealmObjectProxy, then writes default values
 * through the realmSet$ setters. Each realmGet$/realmSet$ pair implements the generated proxy
 * interface by reading or writing the matching public field. toString reads every field back
 * through the getters and assembles one string. It makes every builder call through
 * ReflectionInvoker and gets the text between values from StringDecryptor, and any throwable
 * raised there leaves through rethrow.
 */
package com.dallario.Model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_dallario_Model_CompanyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

public class Company extends RealmObject implements com_dallario_Model_CompanyRealmProxyInterface {
    /**
     * Realm requires primary key values to be unique within the Company table, so two objects with
     * the same company_no cannot both be stored; it is a plain int and this class assigns it no
     * value of its own, leaving 0 until set.
     */
    @PrimaryKey
    public int company_no;
    public int user_no;
    public String catId;
    public String serialNum;
    /**
     * workingKey and downloadPw are ordinary String fields with no special handling here, and
     * toString includes both values in its output.
     */
    public String workingKey;
    public String downloadPw;
    public String bizNo;
    public String bizName;
    public String bizAddr;
    public String telNo;
    public String agencyTelephoneNumber;
    public String chipName;
    /**
     * Defaults to true in the constructor, and nosign_amount defaults to 50000; nothing in this
     * class links or checks the two.
     */
    public boolean nosign_use;
    public int nosign_amount;
    /**
     * The four service fields start as false, 0, 10 and 0; this class never reads one to decide
     * another, so keeping them consistent is the caller's job.
     */
    public boolean service_true;
    public int service_type;
    public int service_percent;
    public int service_amount;
    /**
     * The three tax fields start as 0, 10 and 0 and are plain ints with no range check, so any
     * int, negative included, can be stored.
     */
    public int exempted_taxpayer;
    public int tax_rate_percent;
    public int tax_add_type;

    /**
     * Realm model classes need a public no-argument constructor; the defaults set here apply to
     * every instance built with it.
     */
    public Company() {
        // The context must be injected before the setter calls below, so that those calls run on
        // an object whose Realm context is already in place.
        if(this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // This is the only String field given a constructor default; it comes from StringDecryptor
        // called with an empty byte array and fixed ints, while every other String field starts as
        // null.
        this.realmSet$agencyTelephoneNumber(StringDecryptor.decryptBytes8(new byte[0], 51997672, -1494260192, 1820281646, -1201993287, false));
        // The defaults go through the realmSet$ setters rather than direct field writes, so a
        // subclass that overrides the setters receives these calls.
        this.realmSet$nosign_use(true);
        this.realmSet$nosign_amount(50000);
        this.realmSet$service_true(false);
        this.realmSet$service_type(0);
        this.realmSet$service_percent(10);
        this.realmSet$service_amount(0);
        this.realmSet$exempted_taxpayer(0);
        this.realmSet$tax_rate_percent(10);
        this.realmSet$tax_add_type(0);
    }
    /**
     * Getters return the Java field as stored; toString reads every value through them rather than
     * touching the fields directly.
     */
    @Override
    public int realmGet$company_no() {
        return this.company_no;
    }

    @Override
    public int realmGet$user_no() {
        return this.user_no;
    }

    @Override
    public String realmGet$serialNum() {
        return this.serialNum;
    }

    @Override
    public String realmGet$workingKey() {
        return this.workingKey;
    }

    @Override
    public String realmGet$downloadPw() {
        return this.downloadPw;
    }

    @Override
    public String realmGet$catId() {
        return this.catId;
    }

    @Override
    public String realmGet$bizNo() {
        return this.bizNo;
    }

    @Override
    public String realmGet$bizName() {
        return this.bizName;
    }

    @Override
    public String realmGet$bizAddr() {
        return this.bizAddr;
    }

    @Override
    public String realmGet$telNo() {
        return this.telNo;
    }

    @Override
    public String realmGet$agencyTelephoneNumber() {
        return this.agencyTelephoneNumber;
    }

    @Override
    public String realmGet$chipName() {
        return this.chipName;
    }

    @Override
    public boolean realmGet$nosign_use() {
        return this.nosign_use;
    }

    @Override
    public int realmGet$nosign_amount() {
        return this.nosign_amount;
    }

    @Override
    public boolean realmGet$service_true() {
        return this.service_true;
    }

    @Override
    public int realmGet$service_type() {
        return this.service_type;
    }

    @Override
    public int realmGet$service_percent() {
        return this.service_percent;
    }

    @Override
    public int realmGet$service_amount() {
        return this.service_amount;
    }

    @Override
    public int realmGet$exempted_taxpayer() {
        return this.exempted_taxpayer;
    }

    @Override
    public int realmGet$tax_rate_percent() {
        return this.tax_rate_percent;
    }

    @Override
    public int realmGet$tax_add_type() {
        return this.tax_add_type;
    }

    /**
     * Setters store the argument without validation: String setters accept null and int setters
     * accept any value, with zero or negative primary keys included.
     */
    @Override
    public void realmSet$company_no(int company_no) {
        this.company_no = company_no;
    }

    @Override
    public void realmSet$user_no(int user_no) {
        this.user_no = user_no;
    }

    @Override
    public void realmSet$serialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    @Override
    public void realmSet$workingKey(String workingKey) {
        this.workingKey = workingKey;
    }

    @Override
    public void realmSet$downloadPw(String downloadPw) {
        this.downloadPw = downloadPw;
    }

    @Override
    public void realmSet$catId(String catId) {
        this.catId = catId;
    }

    @Override
    public void realmSet$bizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    @Override
    public void realmSet$bizName(String bizName) {
        this.bizName = bizName;
    }

    @Override
    public void realmSet$bizAddr(String bizAddr) {
        this.bizAddr = bizAddr;
    }

    @Override
    public void realmSet$telNo(String telNo) {
        this.telNo = telNo;
    }

    /**
     * The constructor calls this setter to install the default, so any override of it also affects
     * how new objects start.
     */
    @Override
    public void realmSet$agencyTelephoneNumber(String agencyTelephoneNumber) {
        this.agencyTelephoneNumber = agencyTelephoneNumber;
    }

    @Override
    public void realmSet$chipName(String chipName) {
        this.chipName = chipName;
    }

    /**
     * Pairs with realmSet$nosign_amount; setting one never changes the other.
     */
    @Override
    public void realmSet$nosign_use(boolean nosign_use) {
        this.nosign_use = nosign_use;
    }

    @Override
    public void realmSet$nosign_amount(int nosign_amount) {
        this.nosign_amount = nosign_amount;
    }

    @Override
    public void realmSet$service_true(boolean service_true) {
        this.service_true = service_true;
    }

    @Override
    public void realmSet$service_type(int service_type) {
        this.service_type = service_type;
    }

    @Override
    public void realmSet$service_percent(int service_percent) {
        this.service_percent = service_percent;
    }

    @Override
    public void realmSet$service_amount(int service_amount) {
        this.service_amount = service_amount;
    }

    @Override
    public void realmSet$exempted_taxpayer(int exempted_taxpayer) {
        this.exempted_taxpayer = exempted_taxpayer;
    }

    /**
     * Callers can store any int here; nothing clamps it to a range such as 0 to 100.
     */
    @Override
    public void realmSet$tax_rate_percent(int tax_rate_percent) {
        this.tax_rate_percent = tax_rate_percent;
    }

    @Override
    public void realmSet$tax_add_type(int tax_add_type) {
        this.tax_add_type = tax_add_type;
    }

    // Every StringBuilder call goes through the reflective invoker, selected by method id
    @Override
    public String toString() {
        // The whole build sits inside one try, so a throwable from any ReflectionInvoker or
        // StringDecryptor call stops assembly and goes to rethrow; no partial string is ever
        // returned.
        try {
            // The result of each invoke is cast back and reassigned to builder, so every later
            // step works on whatever object the previous call returned, and a return value that is
            // not a StringBuilder fails the cast and reaches the catch.
            StringBuilder builder = new StringBuilder();
            // Values go in this fixed order: company_no, bizNo, downloadPw, serialNum, user_no,
            // catId, workingKey, bizName, bizAddr, chipName, telNo, agencyTelephoneNumber,
            // nosign_use, nosign_amount, service_true, service_type, service_percent,
            // service_amount, exempted_taxpayer, tax_rate_percent, tax_add_type, each preceded by
            // a StringDecryptor result.
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes4(new byte[0], 1102507005, -1058671493, 643056914, false)});
            // Ints go through appendIntId and take no quote character after them; for example,
            // company_no 7 adds just the digit 7 here.
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendIntId, new Object[]{realmGet$company_no()});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes12(190097516, 1903521522, -1794224197, 692581279, new byte[0], false)});
            // One local variable is reused for every String field and reassigned before each use,
            // so each append receives the value just read; a null field is passed as a null
            // element of the argument array.
            String value = realmGet$bizNo();
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{value});
            // Every String-valued field is followed by a single quote character, while the int and
            // boolean fields from user_no onward are not.
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'\''});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes11(-446270122, 55887662, -1286493760, new byte[0], -255579266, false)});
            value = realmGet$downloadPw();
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{value});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'\''});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes10(-1359058614, -1984184118, new byte[0], -1559388898, -46549217, false)});
            value = realmGet$serialNum();
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{value});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'\''});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes10(-256680811, -851989272, new byte[0], 2115099744, -1915347876, false)});
            // user_no is the only int placed among the String fields and, like company_no, it
            // takes no trailing quote.
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendIntId, new Object[]{realmGet$user_no()});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes3(-792732724, 584628845, new byte[0], false)});
            value = realmGet$catId();
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{value});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'\''});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes12(-2073032580, -1951163007, -1518344859, 1686906891, new byte[0], false)});
            value = realmGet$workingKey();
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{value});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'\''});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes12(-1513720391, -1423410465, -1988341757, -1139601774, new byte[0], false)});
            value = realmGet$bizName();
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{value});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'\''});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes4(new byte[0], 1340282706, -1900791547, 1029754749, false)});
            value = realmGet$bizAddr();
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{value});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'\''});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes11(1403993527, 1394162248, 162491445, new byte[0], -1158133142, false)});
            value = realmGet$chipName();
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{value});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'\''});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes7(1578076172, 253247371, 1160406370, new byte[0], false)});
            value = realmGet$telNo();
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{value});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'\''});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes2(-2050657557, new byte[0], -1598718072, false)});
            // A freshly constructed object that was never changed shows here the constructor
            // default from StringDecryptor, not null.
            value = realmGet$agencyTelephoneNumber();
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{value});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'\''});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes8(new byte[0], -208938149, -719140748, -826059669, 1025931559, false)});
            // Booleans go through appendBooleanId; with the constructor defaults this step
            // receives nosign_use true, and the next int step receives 50000.
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendBooleanId, new Object[]{realmGet$nosign_use()});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes3(183838969, 1494014962, new byte[0], false)});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendIntId, new Object[]{realmGet$nosign_amount()});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes11(-869603926, -869570904, 1745853656, new byte[0], 931911997, false)});
            // On a fresh object service_true is false, and the following steps append 0, 10 and 0
            // for service_type, service_percent and service_amount.
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendBooleanId, new Object[]{realmGet$service_true()});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes3(-1518386728, 920923807, new byte[0], false)});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendIntId, new Object[]{realmGet$service_type()});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes6(1099491915, -1894902107, new byte[0], -1549592177, false)});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendIntId, new Object[]{realmGet$service_percent()});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes11(1303001001, -212447298, -1846988035, new byte[0], -1625520256, false)});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendIntId, new Object[]{realmGet$service_amount()});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes5(2081993340, new byte[0], 193919440, -1049177681, false)});
            // On a fresh object the last three values appended are 0, 10 and 0 for
            // exempted_taxpayer, tax_rate_percent and tax_add_type.
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendIntId, new Object[]{realmGet$exempted_taxpayer()});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes2(-1476798409, new byte[0], -1160071359, false)});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendIntId, new Object[]{realmGet$tax_rate_percent()});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendStringId, new Object[]{StringDecryptor.decryptBytes6(1572805683, -1934530347, new byte[0], 1605199841, false)});
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendIntId, new Object[]{realmGet$tax_add_type()});
            // The closing brace goes on as a single char after the last int, with no quote before
            // it.
            builder = (StringBuilder)ReflectionInvoker.invoke(builder, ReflectionInvoker.appendCharId, new Object[]{'}'});
            // The final call uses toStringId with an empty argument array, and the result is cast
            // to String; a non-String result would throw ClassCastException and reach the catch.
            String result = (String)ReflectionInvoker.invoke(builder, ReflectionInvoker.toStringId, new Object[0]);
            return result;
        } catch (Throwable thrown) {
            // rethrow never returns normally; writing it after throw lets the compiler see that
            // the catch block always ends in a throw, so toString needs no return after it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast to T is unchecked and
        // erased, so the original throwable is thrown unchanged, checked exceptions included,
        // without toString having to declare them.
        throw (T) thrown;
    }

}
