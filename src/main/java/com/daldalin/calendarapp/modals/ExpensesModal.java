/*
 * Plain holder for one set of expense amounts: five whole-number categories and a total, each with
 * a getter and setter. The total is a separate double that nothing here computes from the five
 * amounts, so whoever fills the object must set it; every field is 0 until set.
 */
package com.daldalin.calendarapp.modals;

public class ExpensesModal {
    private int kirana;
    private int milk;
    private int other;
    private int paper;
    private int petrol;
    private double total;

    public int getKirana() {
        return kirana;
    }

    public void setKirana(int kirana) {
        this.kirana = kirana;
    }

    public int getMilk() {
        return milk;
    }

    public void setMilk(int milk) {
        this.milk = milk;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public int getPaper() {
        return paper;
    }

    public void setPaper(int paper) {
        this.paper = paper;
    }

    public int getPetrol() {
        return petrol;
    }

    public void setPetrol(int petrol) {
        this.petrol = petrol;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
