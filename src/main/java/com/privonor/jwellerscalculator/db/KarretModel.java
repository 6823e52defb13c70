/*
 * Plain mutable holder pairing a karretName with an int type and an int point. The constructor
 * takes them in name, type, point order. The class carries no Room annotations, and neither the
 * constructor nor the setters check their values. toString lists all three fields.
 */
package com.privonor.jwellerscalculator.db;

public class KarretModel {

    private int point;
    private int type;
    private String karretName;

    public KarretModel(String karretName, int type, int point) {
        this.karretName = karretName;
        this.type = type;
        this.point = point;
    }

    @Override
    public String toString() {
        return "KarretModel{" +
                "karretName='" + karretName + '\'' +
                ", type=" + type +
                ", point=" + point +
                '}';
    }

    public String getKarretName() {
        return karretName;
    }

    public int getPoint() {
        return point;
    }

    public int getType() {
        return type;
    }

    public void setKarretName(String karretName) {
        this.karretName = karretName;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setType(int type) {
        this.type = type;
    }
}
