/*
 * Collects the filters, sorting and paging for an accessories search. Every field is a boxed type,
 * so null means a filter was not set, where a primitive would default to 0 or false. Setters
 * return this, so a query can be built in one chained expression, for example new
 * SearchAccessoriesParam().setModelId(5).setPageIndex(0).setPageSize(20). With no Gson
 * annotations, any JSON form uses the field names exactly as written.
 */
package com.cynotia.myrenault.model.webservice.domain;

public class SearchAccessoriesParam {

    /**
     * Every field starts null and the getters can return null, so auto-unboxing such as int size =
     * getPageSize() throws NullPointerException when the value was never set.
     */
    private Integer id;
    private Integer modelId;
    private String searchText;
    private Integer categoryId;
    /**
     * These five flags have three states: TRUE, FALSE, or null for no filter, so test them with
     * Boolean.TRUE.equals(...) rather than unboxing.
     */
    private Boolean featured;
    private Boolean discount;
    private Boolean recommended;
    private Boolean freeDelivery;
    private Boolean deliveryAvailable;
    /**
     * sort and sortType are free strings, and no value is checked here.
     */
    private String sort;
    private String sortType;
    /**
     * Paging values are stored as given, and nothing checks that pageSize is positive or pageIndex
     * is non-negative.
     */
    private Integer pageSize;
    private Integer pageIndex;
    private Integer featuredSize;
    private Integer regionId;
    /**
     * categoryName sits beside categoryId, and both can be set at once because this class does not
     * reconcile them.
     */
    private String categoryName;

    public Integer getRegionId() {
        return regionId;
    }

    public SearchAccessoriesParam setRegionId(Integer regionId) {
        this.regionId = regionId;
        return this;
    }

    public Integer getId() {
        return id;
    }

    public SearchAccessoriesParam setId(Integer id) {
        this.id = id;
        return this;
    }

    public Integer getModelId() {
        return modelId;
    }

    public SearchAccessoriesParam setModelId(Integer modelId) {
        this.modelId = modelId;
        return this;
    }

    public String getSearchText() {
        return searchText;
    }

    public SearchAccessoriesParam setSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public SearchAccessoriesParam setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public SearchAccessoriesParam setFeatured(Boolean featured) {
        this.featured = featured;
        return this;
    }

    public Boolean getDiscount() {
        return discount;
    }

    public SearchAccessoriesParam setDiscount(Boolean discount) {
        this.discount = discount;
        return this;
    }

    public String getSort() {
        return sort;
    }

    public SearchAccessoriesParam setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public String getSortType() {
        return sortType;
    }

    public SearchAccessoriesParam setSortType(String sortType) {
        this.sortType = sortType;
        return this;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public SearchAccessoriesParam setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public SearchAccessoriesParam setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public Integer getFeaturedSize() {
        return featuredSize;
    }

    public SearchAccessoriesParam setFeaturedSize(Integer featuredSize) {
        this.featuredSize = featuredSize;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public SearchAccessoriesParam setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public Boolean getRecommended() {
        return recommended;
    }

    public SearchAccessoriesParam setRecommended(Boolean recommended) {
        this.recommended = recommended;
        return this;
    }

    public Boolean getFreeDelivery() {
        return freeDelivery;
    }

    public SearchAccessoriesParam setFreeDelivery(Boolean freeDelivery) {
        this.freeDelivery = freeDelivery;
        return this;
    }

    public Boolean getDeliveryAvailable() {
        return deliveryAvailable;
    }

    public SearchAccessoriesParam setDeliveryAvailable(Boolean deliveryAvailable) {
        this.deliveryAvailable = deliveryAvailable;
        return this;
    }
}
