/*
 * Plain data holder pairing a picture value with its introduction text; the fields are
 * package-private, so same-package code can read them without the accessors.
 */
package com.callevo.inverter.entity;

public class CompanyProductBean {

    String pic;
    String productPicIntroduce;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProductPicIntroduce() {
        return productPicIntroduce;
    }

    public void setProductPicIntroduce(String productPicIntroduce) {
        this.productPicIntroduce = productPicIntroduce;
    }
}
