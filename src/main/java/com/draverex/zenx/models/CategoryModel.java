package com.draverex.zenx.models;

import java.io.Serializable;

// One entry of res/raw/categories.json; the name is the category key of the page requests.
public class CategoryModel implements Serializable {
    /**
     * Gson fills these from the keys "name", "color" and "uriOfCat"; there are no setters.
     */
    private String name;
    private String color;
    private String uriOfCat;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getUriOfCat() {
        return uriOfCat;
    }
}
