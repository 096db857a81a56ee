/*
 * Holds a response's family entry list, which stays null until setFamily is called.
 */
package com.lorvono.collectionhelppoor.model;

import java.util.List;

public class FamilyResp {

    private List<FamilyEntity> family;

    public List<FamilyEntity> getFamily() {
        return family;
    }

    public void setFamily(List<FamilyEntity> family) {
        this.family = family;
    }

}
