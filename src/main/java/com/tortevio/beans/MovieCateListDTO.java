/*
 * Serializable holder of one category name, exposed as field and getter.
 */
package com.tortevio.beans;

import java.io.Serializable;

public class MovieCateListDTO implements Serializable {
    public String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
