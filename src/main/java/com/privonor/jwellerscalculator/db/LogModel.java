/*
 * Holds one row of log_model. Room maps each field to a column, using the field name unless a
 * ColumnInfo annotation sets another, so vori_total stays vori_total while totalPrice becomes
 * total_price. LogDao_Impl calls the getters and setters to bind and read every column, and
 * toString prints all fields. An id of 0 marks a row not yet stored, and insert lets SQLite pick
 * the id in that case.
 */
package com.privonor.jwellerscalculator.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "log_model")
public class LogModel {
    /**
     * Primary key, filled by SQLite on insert when left at 0. Delete matches rows by this value
     * only, and getAllLog sets it from the stored row.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * The three String fields are the only nullable columns; a null is stored as SQL NULL and read
     * back as null.
     */
    private String category;
    private String view;
    private String date;
    /**
     * Primitive int fields map to NOT NULL INTEGER columns and default to 0 when never set.
     */
    private int rate;
    private int vori;
    private int ana;
    private int rothi;
    private int point;

    /**
     * A second group with the same four names suffixed 2; each maps to its own column.
     */
    private int vori2;
    private int ana2;
    private int rothi2;
    private int point2;

    /**
     * Underscored names are used as column names unchanged, matching vori_total, ana_total,
     * rothi_total and point_total in the schema.
     */
    private int vori_total;
    private int ana_total;
    private int rothi_total;
    private int point_total;
    /**
     * Float fields map to NOT NULL REAL columns; values are widened to double when stored and
     * narrowed back on read.
     */
    @ColumnInfo(name = "total_price")
    private float totalPrice;
    @ColumnInfo(name = "budget_price")
    private float budgetPrice;

    /**
     * Column names set here appear verbatim in the insert SQL, the cursor lookups in getAllLog and
     * the expected schema in AppDatabase_Impl, and all of these must agree.
     */
    @ColumnInfo(name = "paka_unit")
    private int pakaUnit;
    @ColumnInfo(name = "paka_vori")
    private int pakaVori;
    @ColumnInfo(name = "paka_ana")
    private int pakaAna;
    @ColumnInfo(name = "paka_rothi")
    private int pakaRothi;
    @ColumnInfo(name = "paka_point")
    private float pakaPoint;

    /**
     * Lists every field, including id, under its field name rather than its column name.
     */
    @Override
    public String toString() {
        return "LogModel{" +
                "id=" + id +
                ", category='" + category + '\'' +
                ", view='" + view + '\'' +
                ", date='" + date + '\'' +
                ", rate=" + rate +
                ", vori=" + vori +
                ", ana=" + ana +
                ", rothi=" + rothi +
                ", point=" + point +
                ", vori2=" + vori2 +
                ", ana2=" + ana2 +
                ", rothi2=" + rothi2 +
                ", point2=" + point2 +
                ", vori_total=" + vori_total +
                ", ana_total=" + ana_total +
                ", rothi_total=" + rothi_total +
                ", point_total=" + point_total +
                ", totalPrice=" + totalPrice +
                ", budgetPrice=" + budgetPrice +
                ", pakaUnit=" + pakaUnit +
                ", pakaVori=" + pakaVori +
                ", pakaAna=" + pakaAna +
                ", pakaRothi=" + pakaRothi +
                ", pakaPoint=" + pakaPoint +
                '}';
    }

    public int getAna() {
        return ana;
    }

    public int getAna2() {
        return ana2;
    }

    public int getAna_total() {
        return ana_total;
    }

    public float getBudgetPrice() {
        return budgetPrice;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public int getPakaAna() {
        return pakaAna;
    }

    public float getPakaPoint() {
        return pakaPoint;
    }

    public int getPakaRothi() {
        return pakaRothi;
    }

    public int getPakaUnit() {
        return pakaUnit;
    }

    public int getPakaVori() {
        return pakaVori;
    }

    public int getPoint() {
        return point;
    }

    public int getPoint2() {
        return point2;
    }

    public int getPoint_total() {
        return point_total;
    }

    public int getRate() {
        return rate;
    }

    public int getRothi() {
        return rothi;
    }

    public int getRothi2() {
        return rothi2;
    }

    public int getRothi_total() {
        return rothi_total;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getView() {
        return view;
    }

    public int getVori() {
        return vori;
    }

    public int getVori2() {
        return vori2;
    }

    public int getVori_total() {
        return vori_total;
    }

    public void setAna(int ana) {
        this.ana = ana;
    }

    public void setAna2(int ana2) {
        this.ana2 = ana2;
    }

    public void setAna_total(int ana_total) {
        this.ana_total = ana_total;
    }

    public void setBudgetPrice(float budgetPrice) {
        this.budgetPrice = budgetPrice;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * getAllLog uses setId to restore the stored id; callers creating a new row leave it at 0.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setPakaAna(int pakaAna) {
        this.pakaAna = pakaAna;
    }

    public void setPakaPoint(float pakaPoint) {
        this.pakaPoint = pakaPoint;
    }

    public void setPakaRothi(int pakaRothi) {
        this.pakaRothi = pakaRothi;
    }

    public void setPakaUnit(int pakaUnit) {
        this.pakaUnit = pakaUnit;
    }

    public void setPakaVori(int pakaVori) {
        this.pakaVori = pakaVori;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPoint2(int point2) {
        this.point2 = point2;
    }

    public void setPoint_total(int point_total) {
        this.point_total = point_total;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRothi(int rothi) {
        this.rothi = rothi;
    }

    public void setRothi2(int rothi2) {
        this.rothi2 = rothi2;
    }

    public void setRothi_total(int rothi_total) {
        this.rothi_total = rothi_total;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setVori(int vori) {
        this.vori = vori;
    }

    public void setVori2(int vori2) {
        this.vori2 = vori2;
    }

    public void setVori_total(int vori_total) {
        this.vori_total = vori_total;
    }
}
