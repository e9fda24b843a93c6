/*
 * Holds one vendor's full profile as Gson reads it from or writes it to JSON. It covers login
 * values, contact and tax identifiers, an address, two turnover figures, and twelve groups of four
 * fields. Each group pairs a value with a period or year, a file path and a filing date. Every
 * field is a String bound to a fixed key by @SerializedName. No method checks, converts or links
 * one field to another, so keeping a group's four fields consistent is left to whoever sets them.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorDetailDao {


    @SerializedName("VendorId")
    @Expose
    private String VendorId;

    @SerializedName("Username")
    @Expose
    private String Username;

    /**
     * Kept as the exact string received, and written back out under the Password key like any
     * other field when Gson serializes this object.
     */
    @SerializedName("Password")
    @Expose
    private String Password;

    @SerializedName("Vendorname")
    @Expose
    private String Vendorname;

    @SerializedName("ContactName")
    @Expose
    private String ContactName;

    @SerializedName("ContactNumber")
    @Expose
    private String ContactNumber;

    @SerializedName("Designation")
    @Expose
    private String Designation;

    /**
     * Identifiers such as this and PANNumber are plain text, with no format or length check
     * anywhere in the class.
     */
    @SerializedName("GSTNumber")
    @Expose
    private String GSTNumber;

    @SerializedName("PANNumber")
    @Expose
    private String PANNumber;

    @SerializedName("EmailID")
    @Expose
    private String EmailID;

    /**
     * The key is this fixed literal, digits included, so JSON that names these figures under any
     * other key leaves both turnover fields null.
     */
    @SerializedName("TurnoverforFY201920")
    @Expose
    private String TurnoverforFY201920;

    @SerializedName("TurnoverforFY201819")
    @Expose
    private String TurnoverforFY201819;

    @SerializedName("Address")
    @Expose
    private String Address;

    @SerializedName("City")
    @Expose
    private String City;

    /**
     * Unlike its neighbours, this field and its key start in lower case; a JSON number sent here
     * is read into the String as its text.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;

    /**
     * First of twelve four-field groups: the bare value, then a period, a file path and a filing
     * date, all independent strings that Gson fills or leaves null one by one.
     */
    @SerializedName("GSTR3B1")
    @Expose
    private String GSTR3B1;

    @SerializedName("GSTR3B1Period")
    @Expose
    private String GSTR3B1Period;

    /**
     * Holds only a path string; nothing here opens, checks or resolves the file it names.
     */
    @SerializedName("GSTR3B1FilePath")
    @Expose
    private String GSTR3B1FilePath;

    /**
     * Dates stay as text in whatever form the JSON used, so comparing or sorting them needs
     * parsing outside this class.
     */
    @SerializedName("GSTR3B1FilingDate")
    @Expose
    private String GSTR3B1FilingDate;

    /**
     * Same four-field layout as the 3B1 group, and the digit in each name is all that separates
     * the groups, so a copied block needs all four keys changed.
     */
    @SerializedName("GSTR3B2")
    @Expose
    private String GSTR3B2;

    @SerializedName("GSTR3B2Period")
    @Expose
    private String GSTR3B2Period;

    @SerializedName("GSTR3B2FilePath")
    @Expose
    private String GSTR3B2FilePath;

    @SerializedName("GSTR3B2FilingDate")
    @Expose
    private String GSTR3B2FilingDate;

    /**
     * Third and last group of this kind before the GSTR11 groups; a missing key for any one of its
     * four fields leaves just that field null.
     */
    @SerializedName("GSTR3B3")
    @Expose
    private String GSTR3B3;

    @SerializedName("GSTR3B3Period")
    @Expose
    private String GSTR3B3Period;

    @SerializedName("GSTR3B3FilePath")
    @Expose
    private String GSTR3B3FilePath;

    @SerializedName("GSTR3B3FilingDate")
    @Expose
    private String GSTR3B3FilingDate;


    /**
     * GSTR11 through GSTR13 repeat the Period-based layout of the 3B groups under their own keys.
     */
    @SerializedName("GSTR11")
    @Expose
    private String GSTR11;

    @SerializedName("GSTR11Period")
    @Expose
    private String GSTR11Period;

    @SerializedName("GSTR11FilePath")
    @Expose
    private String GSTR11FilePath;

    @SerializedName("GSTR11FilingDate")
    @Expose
    private String GSTR11FilingDate;



    /**
     * With Gson's default settings, null fields are left out of serialized JSON rather than
     * written as null, so an unset group simply does not appear.
     */
    @SerializedName("GSTR12")
    @Expose
    private String GSTR12;

    @SerializedName("GSTR12Period")
    @Expose
    private String GSTR12Period;

    @SerializedName("GSTR12FilePath")
    @Expose
    private String GSTR12FilePath;

    @SerializedName("GSTR12FilingDate")
    @Expose
    private String GSTR12FilingDate;


    @SerializedName("GSTR13")
    @Expose
    private String GSTR13;

    @SerializedName("GSTR13Period")
    @Expose
    private String GSTR13Period;

    @SerializedName("GSTR13FilePath")
    @Expose
    private String GSTR13FilePath;

    @SerializedName("GSTR13FilingDate")
    @Expose
    private String GSTR13FilingDate;


    /**
     * From this group on, the second field's key ends in fyear instead of Period. The first group
     * is keyed GSTR9 with no trailing digit, while the next two are GSTR92 and GSTR93. Code that
     * builds keys from one pattern would miss some of these.
     */
    @SerializedName("GSTR9")
    @Expose
    private String GSTR9;

    @SerializedName("GSTR9fyear")
    @Expose
    private String GSTR9fyear;

    @SerializedName("GSTR9FilePath")
    @Expose
    private String GSTR9FilePath;

    @SerializedName("GSTR9FilingDate")
    @Expose
    private String GSTR9FilingDate;


    /**
     * Gson ignores JSON keys it has no field for, so a misspelled key here gives no error and only
     * leaves the field null.
     */
    @SerializedName("GSTR92")
    @Expose
    private String GSTR92;

    @SerializedName("GSTR92fyear")
    @Expose
    private String GSTR92fyear;

    @SerializedName("GSTR92FilePath")
    @Expose
    private String GSTR92FilePath;

    @SerializedName("GSTR92FilingDate")
    @Expose
    private String GSTR92FilingDate;



    @SerializedName("GSTR93")
    @Expose
    private String GSTR93;

    @SerializedName("GSTR93fyear")
    @Expose
    private String GSTR93fyear;

    @SerializedName("GSTR93FilePath")
    @Expose
    private String GSTR93FilePath;

    @SerializedName("GSTR93FilingDate")
    @Expose
    private String GSTR93FilingDate;


    /**
     * The lower-case c is part of every key in this group and the next two, and exact matching
     * means GSTR9C would not bind.
     */
    @SerializedName("GSTR9c")
    @Expose
    private String GSTR9c;

    @SerializedName("GSTR9cfyear")
    @Expose
    private String GSTR9cfyear;

    @SerializedName("GSTR9cFilePath")
    @Expose
    private String GSTR9cFilePath;

    @SerializedName("GSTR9cFilingDate")
    @Expose
    private String GSTR9cFilingDate;


    /**
     * Follows the fyear layout of the GSTR9c group, with a 2 added after the c.
     */
    @SerializedName("GSTR9c2")
    @Expose
    private String GSTR9c2;

    @SerializedName("GSTR9c2fyear")
    @Expose
    private String GSTR9c2fyear;

    @SerializedName("GSTR9c2FilePath")
    @Expose
    private String GSTR9c2FilePath;

    @SerializedName("GSTR9c2FilingDate")
    @Expose
    private String GSTR9c2FilingDate;


    /**
     * Last group; a new group added after it needs four annotated fields plus eight accessors to
     * match the pattern here.
     */
    @SerializedName("GSTR9c3")
    @Expose
    private String GSTR9c3;

    @SerializedName("GSTR9c3fyear")
    @Expose
    private String GSTR9c3fyear;

    @SerializedName("GSTR9c3FilePath")
    @Expose
    private String GSTR9c3FilePath;

    @SerializedName("GSTR9c3FilingDate")
    @Expose
    private String GSTR9c3FilingDate;

    public String getVendorId() {
        return VendorId;
    }

    /**
     * Gson assigns fields directly by reflection when parsing and does not call this or any other
     * setter, so checks placed in a setter never run on JSON input.
     */
    public void setVendorId(String vendorId) {
        VendorId = vendorId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * Stores the value as given, with no trimming or hashing, and getPassword hands the same
     * string back.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public String getVendorname() {
        return Vendorname;
    }

    /**
     * The parameter differs from the field only in case, so a bare assignment reaches the field;
     * renaming the parameter to Vendorname would turn this into a self-assignment.
     */
    public void setVendorname(String vendorname) {
        Vendorname = vendorname;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getGSTNumber() {
        return GSTNumber;
    }

    /**
     * Here the parameter shadows the field, so this. is required; without it the field would stay
     * unchanged.
     */
    public void setGSTNumber(String GSTNumber) {
        this.GSTNumber = GSTNumber;
    }

    public String getPANNumber() {
        return PANNumber;
    }

    public void setPANNumber(String PANNumber) {
        this.PANNumber = PANNumber;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getTurnoverforFY201920() {
        return TurnoverforFY201920;
    }

    public void setTurnoverforFY201920(String turnoverforFY201920) {
        TurnoverforFY201920 = turnoverforFY201920;
    }

    public String getTurnoverforFY201819() {
        return TurnoverforFY201819;
    }

    public void setTurnoverforFY201819(String turnoverforFY201819) {
        TurnoverforFY201819 = turnoverforFY201819;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getPincode() {
        return pincode;
    }

    /**
     * The field is lower case like the parameter, hence the this. prefix here while the setters
     * just above assign bare names.
     */
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getGSTR3B1() {
        return GSTR3B1;
    }

    /**
     * Every setter from here to the end shadows its field by name and relies on this. for the
     * assignment.
     */
    public void setGSTR3B1(String GSTR3B1) {
        this.GSTR3B1 = GSTR3B1;
    }

    public String getGSTR3B1Period() {
        return GSTR3B1Period;
    }

    public void setGSTR3B1Period(String GSTR3B1Period) {
        this.GSTR3B1Period = GSTR3B1Period;
    }

    public String getGSTR3B1FilePath() {
        return GSTR3B1FilePath;
    }

    public void setGSTR3B1FilePath(String GSTR3B1FilePath) {
        this.GSTR3B1FilePath = GSTR3B1FilePath;
    }

    public String getGSTR3B1FilingDate() {
        return GSTR3B1FilingDate;
    }

    /**
     * Accepts any string, empty or null, without checking it against the group's period.
     */
    public void setGSTR3B1FilingDate(String GSTR3B1FilingDate) {
        this.GSTR3B1FilingDate = GSTR3B1FilingDate;
    }

    public String getGSTR3B2() {
        return GSTR3B2;
    }

    public void setGSTR3B2(String GSTR3B2) {
        this.GSTR3B2 = GSTR3B2;
    }

    public String getGSTR3B2Period() {
        return GSTR3B2Period;
    }

    public void setGSTR3B2Period(String GSTR3B2Period) {
        this.GSTR3B2Period = GSTR3B2Period;
    }

    public String getGSTR3B2FilePath() {
        return GSTR3B2FilePath;
    }

    public void setGSTR3B2FilePath(String GSTR3B2FilePath) {
        this.GSTR3B2FilePath = GSTR3B2FilePath;
    }

    public String getGSTR3B2FilingDate() {
        return GSTR3B2FilingDate;
    }

    public void setGSTR3B2FilingDate(String GSTR3B2FilingDate) {
        this.GSTR3B2FilingDate = GSTR3B2FilingDate;
    }

    public String getGSTR3B3() {
        return GSTR3B3;
    }

    public void setGSTR3B3(String GSTR3B3) {
        this.GSTR3B3 = GSTR3B3;
    }

    public String getGSTR3B3Period() {
        return GSTR3B3Period;
    }

    public void setGSTR3B3Period(String GSTR3B3Period) {
        this.GSTR3B3Period = GSTR3B3Period;
    }

    public String getGSTR3B3FilePath() {
        return GSTR3B3FilePath;
    }

    public void setGSTR3B3FilePath(String GSTR3B3FilePath) {
        this.GSTR3B3FilePath = GSTR3B3FilePath;
    }

    public String getGSTR3B3FilingDate() {
        return GSTR3B3FilingDate;
    }

    public void setGSTR3B3FilingDate(String GSTR3B3FilingDate) {
        this.GSTR3B3FilingDate = GSTR3B3FilingDate;
    }

    public String getGSTR11() {
        return GSTR11;
    }

    public void setGSTR11(String GSTR11) {
        this.GSTR11 = GSTR11;
    }

    public String getGSTR11Period() {
        return GSTR11Period;
    }

    public void setGSTR11Period(String GSTR11Period) {
        this.GSTR11Period = GSTR11Period;
    }

    public String getGSTR11FilePath() {
        return GSTR11FilePath;
    }

    public void setGSTR11FilePath(String GSTR11FilePath) {
        this.GSTR11FilePath = GSTR11FilePath;
    }

    public String getGSTR11FilingDate() {
        return GSTR11FilingDate;
    }

    /**
     * Setting a filing date does not touch the matching period or path; callers update each field
     * of a group themselves.
     */
    public void setGSTR11FilingDate(String GSTR11FilingDate) {
        this.GSTR11FilingDate = GSTR11FilingDate;
    }

    public String getGSTR12() {
        return GSTR12;
    }

    public void setGSTR12(String GSTR12) {
        this.GSTR12 = GSTR12;
    }

    public String getGSTR12Period() {
        return GSTR12Period;
    }

    public void setGSTR12Period(String GSTR12Period) {
        this.GSTR12Period = GSTR12Period;
    }

    public String getGSTR12FilePath() {
        return GSTR12FilePath;
    }

    public void setGSTR12FilePath(String GSTR12FilePath) {
        this.GSTR12FilePath = GSTR12FilePath;
    }

    public String getGSTR12FilingDate() {
        return GSTR12FilingDate;
    }

    public void setGSTR12FilingDate(String GSTR12FilingDate) {
        this.GSTR12FilingDate = GSTR12FilingDate;
    }

    public String getGSTR13() {
        return GSTR13;
    }

    public void setGSTR13(String GSTR13) {
        this.GSTR13 = GSTR13;
    }

    public String getGSTR13Period() {
        return GSTR13Period;
    }

    public void setGSTR13Period(String GSTR13Period) {
        this.GSTR13Period = GSTR13Period;
    }

    public String getGSTR13FilePath() {
        return GSTR13FilePath;
    }

    public void setGSTR13FilePath(String GSTR13FilePath) {
        this.GSTR13FilePath = GSTR13FilePath;
    }

    public String getGSTR13FilingDate() {
        return GSTR13FilingDate;
    }

    public void setGSTR13FilingDate(String GSTR13FilingDate) {
        this.GSTR13FilingDate = GSTR13FilingDate;
    }

    /**
     * Getter and setter pairs follow the field order, so a group's accessors sit together and keep
     * the same suffixes as its fields.
     */
    public String getGSTR9() {
        return GSTR9;
    }

    public void setGSTR9(String GSTR9) {
        this.GSTR9 = GSTR9;
    }

    public String getGSTR9fyear() {
        return GSTR9fyear;
    }

    public void setGSTR9fyear(String GSTR9fyear) {
        this.GSTR9fyear = GSTR9fyear;
    }

    public String getGSTR9FilePath() {
        return GSTR9FilePath;
    }

    public void setGSTR9FilePath(String GSTR9FilePath) {
        this.GSTR9FilePath = GSTR9FilePath;
    }

    public String getGSTR9FilingDate() {
        return GSTR9FilingDate;
    }

    public void setGSTR9FilingDate(String GSTR9FilingDate) {
        this.GSTR9FilingDate = GSTR9FilingDate;
    }

    public String getGSTR92() {
        return GSTR92;
    }

    public void setGSTR92(String GSTR92) {
        this.GSTR92 = GSTR92;
    }

    public String getGSTR92fyear() {
        return GSTR92fyear;
    }

    public void setGSTR92fyear(String GSTR92fyear) {
        this.GSTR92fyear = GSTR92fyear;
    }

    public String getGSTR92FilePath() {
        return GSTR92FilePath;
    }

    public void setGSTR92FilePath(String GSTR92FilePath) {
        this.GSTR92FilePath = GSTR92FilePath;
    }

    public String getGSTR92FilingDate() {
        return GSTR92FilingDate;
    }

    public void setGSTR92FilingDate(String GSTR92FilingDate) {
        this.GSTR92FilingDate = GSTR92FilingDate;
    }

    public String getGSTR93() {
        return GSTR93;
    }

    public void setGSTR93(String GSTR93) {
        this.GSTR93 = GSTR93;
    }

    public String getGSTR93fyear() {
        return GSTR93fyear;
    }

    public void setGSTR93fyear(String GSTR93fyear) {
        this.GSTR93fyear = GSTR93fyear;
    }

    public String getGSTR93FilePath() {
        return GSTR93FilePath;
    }

    public void setGSTR93FilePath(String GSTR93FilePath) {
        this.GSTR93FilePath = GSTR93FilePath;
    }

    public String getGSTR93FilingDate() {
        return GSTR93FilingDate;
    }

    public void setGSTR93FilingDate(String GSTR93FilingDate) {
        this.GSTR93FilingDate = GSTR93FilingDate;
    }

    /**
     * Returns null until a setter or Gson assigns the field; nothing defaults it to an empty
     * string.
     */
    public String getGSTR9c() {
        return GSTR9c;
    }

    public void setGSTR9c(String GSTR9c) {
        this.GSTR9c = GSTR9c;
    }

    public String getGSTR9cfyear() {
        return GSTR9cfyear;
    }

    public void setGSTR9cfyear(String GSTR9cfyear) {
        this.GSTR9cfyear = GSTR9cfyear;
    }

    public String getGSTR9cFilePath() {
        return GSTR9cFilePath;
    }

    public void setGSTR9cFilePath(String GSTR9cFilePath) {
        this.GSTR9cFilePath = GSTR9cFilePath;
    }

    public String getGSTR9cFilingDate() {
        return GSTR9cFilingDate;
    }

    public void setGSTR9cFilingDate(String GSTR9cFilingDate) {
        this.GSTR9cFilingDate = GSTR9cFilingDate;
    }

    public String getGSTR9c2() {
        return GSTR9c2;
    }

    public void setGSTR9c2(String GSTR9c2) {
        this.GSTR9c2 = GSTR9c2;
    }

    public String getGSTR9c2fyear() {
        return GSTR9c2fyear;
    }

    public void setGSTR9c2fyear(String GSTR9c2fyear) {
        this.GSTR9c2fyear = GSTR9c2fyear;
    }

    public String getGSTR9c2FilePath() {
        return GSTR9c2FilePath;
    }

    public void setGSTR9c2FilePath(String GSTR9c2FilePath) {
        this.GSTR9c2FilePath = GSTR9c2FilePath;
    }

    public String getGSTR9c2FilingDate() {
        return GSTR9c2FilingDate;
    }

    public void setGSTR9c2FilingDate(String GSTR9c2FilingDate) {
        this.GSTR9c2FilingDate = GSTR9c2FilingDate;
    }

    public String getGSTR9c3() {
        return GSTR9c3;
    }

    public void setGSTR9c3(String GSTR9c3) {
        this.GSTR9c3 = GSTR9c3;
    }

    public String getGSTR9c3fyear() {
        return GSTR9c3fyear;
    }

    public void setGSTR9c3fyear(String GSTR9c3fyear) {
        this.GSTR9c3fyear = GSTR9c3fyear;
    }

    public String getGSTR9c3FilePath() {
        return GSTR9c3FilePath;
    }

    public void setGSTR9c3FilePath(String GSTR9c3FilePath) {
        this.GSTR9c3FilePath = GSTR9c3FilePath;
    }

    public String getGSTR9c3FilingDate() {
        return GSTR9c3FilingDate;
    }

    /**
     * Last accessor; like all the others, it stores its own field with no effect on any other
     * field.
     */
    public void setGSTR9c3FilingDate(String GSTR9c3FilingDate) {
        this.GSTR9c3FilingDate = GSTR9c3FilingDate;
    }
}
