package com.example.huichuanyi.bean.wardrobe;

import java.util.List;

/**
 * A clothes classification (jacket, trousers...) with the styles it holds.
 */
public class ClothesStyleBean {

    private String code;
    private String name;
    /**
     * Null when the backend sends no styles for this classification. Check before iterating.
     */
    private List<ClothStylesBean> clothStyles;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<ClothStylesBean> getClothStyles() {
        return clothStyles;
    }

    /**
     * One style inside the classification.
     */
    public static class ClothStylesBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
