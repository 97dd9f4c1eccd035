/*
 * Describes a search: a free-text phrase, an optional car, four filter flags, and whether the
 * promotion is clickable. Setters return the same instance so calls can be chained, and from uses
 * that chaining to build a copy of another model field by field. All fields are primitives, String
 * or Integer, so a whole instance can be written with Java serialization.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

public class SearchModel implements Serializable
{

        private String  phrase;
        private String  carName;
        /**
         * Boxed Integer, so it can be null when no car is set; unboxing it into an int without a
         * check would throw.
         */
        private Integer carId;
        private boolean featured;
        private boolean promotion;
        private boolean deliveryAvailable;
        private boolean freeDelivery;
        /**
         * Defaults to true, while the other flags default to false, so a fresh model has the
         * promotion clickable until told otherwise.
         */
        private boolean promotionClickable = true;

        /**
         * Builds a new instance and copies all eight fields through the chained setters. String
         * and Integer are immutable, so the copy shares no mutable state with the source, and
         * later changes to either stay separate. Passing null throws NullPointerException on the
         * first getter call.
         */
        public static SearchModel from(SearchModel searchModel)
        {
                return new SearchModel().setPhrase(searchModel.getPhrase())
                        .setPromotionClickable(searchModel.isPromotionClickable())
                        .setPromotion(searchModel.isPromotion())
                        .setCarId(searchModel.getCarId())
                        .setCarName(searchModel.getCarName())
                        .setDeliveryAvailable(searchModel.isDeliveryAvailable())
                        .setFreeDelivery(searchModel.isFreeDelivery())
                        .setFeatured(searchModel.isFeatured());
        }

        public String getPhrase()
        {
                return phrase;
        }

        /**
         * Returns this so setters can be chained, as from does.
         */
        public SearchModel setPhrase(String phrase)
        {
                this.phrase = phrase;
                return this;
        }

        public String getCarName()
        {
                return carName;
        }

        public SearchModel setCarName(String carName)
        {
                this.carName = carName;
                return this;
        }

        public Integer getCarId()
        {
                return carId;
        }

        public SearchModel setCarId(Integer carId)
        {
                this.carId = carId;
                return this;
        }

        public boolean isFeatured()
        {
                return featured;
        }

        public SearchModel setFeatured(boolean featured)
        {
                this.featured = featured;
                return this;
        }

        public boolean isPromotion()
        {
                return promotion;
        }

        public SearchModel setPromotion(boolean promotion)
        {
                this.promotion = promotion;
                return this;
        }

        public boolean isDeliveryAvailable()
        {
                return deliveryAvailable;
        }

        public SearchModel setDeliveryAvailable(boolean deliveryAvailable)
        {
                this.deliveryAvailable = deliveryAvailable;
                return this;
        }

        public boolean isFreeDelivery()
        {
                return freeDelivery;
        }

        public SearchModel setFreeDelivery(boolean freeDelivery)
        {
                this.freeDelivery = freeDelivery;
                return this;
        }

        public SearchModel setPromotionClickable(boolean promotionClickable)
        {
                this.promotionClickable = promotionClickable;
                return this;
        }

        public boolean isPromotionClickable()
        {
                return promotionClickable;
        }
}
