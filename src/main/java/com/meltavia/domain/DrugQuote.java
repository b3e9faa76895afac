/*
 * Holds one quote line: trade and general name, company, spec and price. Price is a String, so
 * sorting or summing needs parsing first.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class DrugQuote implements Serializable {
    private String tradeName;
    private String generalName;
    private String companyName;
    private String spec;
    private String price;

    public String getTradeName() {
        return tradeName;
    }

    public String getGeneralName() {
        return generalName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSpec() {
        return spec;
    }

    public String getPrice() {
        return price;
    }
}
