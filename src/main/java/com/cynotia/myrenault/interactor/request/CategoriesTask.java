/*
 * Fetches the shop categories, converts them for the UI, adds synthetic entries, and marks one
 * top-level category as selected. After conversion, "Recommended" (id -2) is inserted, then "All"
 * (id -1) is inserted at the head of the top-level list and of every nested subcategory list, then
 * "Promotion" (id -3) is put second. The selected id comes from the optional parameters and
 * defaults to -1, which is the top-level "All". A failed status becomes a CategoriesException
 * carrying the error body. Other exceptions go to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.Categories;
import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.model.webservice.dao.ShopService;
import com.cynotia.myrenault.model.webservice.domain.CategoriesParam;
import com.cynotia.myrenault.model.webservice.domain.CategoriesWs;
import com.cynotia.myrenault.model.webservice.domain.CategoryWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.CategoriesException;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CategoriesTask extends Task<Categories> {
    private static final Class<?> TAG = CategoriesTask.class;

    private UiConverter<Categories, CategoriesWs> converter;
    /**
     * Optional. When this is null, or its active id is null, the default selection of -1 is used.
     */
    private CategoriesParam parameters;

    public CategoriesTask(UiConverter<Categories, CategoriesWs> converter) {
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<Categories> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            ShopService service = RetrofitRepositoryFactory.createRetrofitService(
                    ShopService.class, context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context)
            );
            Response<List<CategoryWs>> response = service.getCategories(LanguageSelector.mapLanguage(),
                    AppVersion.getAppVersion(context)).execute();
            if (!response.isSuccess()) {
                String errorBody = response.errorBody().string();
                progressManager.onError(new CategoriesException(errorBody));
                return;
            }

            // The body is wrapped in a CategoriesWs so the converter receives a single object. A
            // null body is passed through as null categories.
            List<CategoryWs> categoryWsList = response.body();

            CategoriesWs categoriesWs = new CategoriesWs();
            categoriesWs.setCategories(categoryWsList);

            Categories categories = converter.convert(categoriesWs);

            // Trace for server categories [A, B]: Recommended gives [R, A, B], All gives [All, R,
            // A, B], and Promotion at index 1 gives [All, P, R, A, B].
            categories.setCategories(addRecommendedCategory(context, categories.getCategories()));
            categories.setCategories(addAllCategory(context, categories.getCategories(), null));
            categories.setCategories(addPromotionCategory(context, categories.getCategories()));


            // -1 matches the id given to the top-level "All" entry, so with no parameters that
            // entry ends up selected.
            int activeCategoryId = -1;
            if (parameters != null && parameters.getActiveCategoryId() != null) {
                activeCategoryId = parameters.getActiveCategoryId();
            }
            categories = selectCategory(categories, activeCategoryId);

            progressManager.onNext(categories);
            progressManager.onSuccess();
        } catch (Exception error) {
            progressManager.onError(error);
        }
    }

    private List<Category> addRecommendedCategory(Context context, List<Category> categoryList) {
        // A null list from the converter is replaced with a new list so the insert still works.
        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }

        // -2 marks the synthetic "recommended" category
        categoryList.add(0, createRecommendedCategory(context, -2));
        return categoryList;
    }

    private List<Category> addPromotionCategory(Context context, List<Category> categoryList) {
        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }

        // -3 marks the synthetic "promotion" category
        categoryList.add(1, createPromotionCategory(context, -3));
        return categoryList;
    }

    /**
     * Only top-level categories are touched, and each one is set true or false by id. If no id
     * matches, all are left unselected. Subcategory flags, such as those of the nested "All"
     * entries, are not changed.
     */
    private Categories selectCategory(Categories categories, int categoryId) {
        if (categories == null) {
            return categories;
        }

        List<Category> categoryList = categories.getCategories();
        if (Collections.isNotEmpty(categoryList)) {
            for (Category category : categoryList) {
                if (category.getId() == categoryId) {
                    category.setSelected(true);
                } else {
                    category.setSelected(false);
                }
            }
        }

        return categories;
    }

    private Category createRecommendedCategory(Context context, int id) {
        String allCategoryName = context.getString(R.string.lbl_recommended);
        return new Category(id, allCategoryName);
    }

    private Category createAllCategory(Context context, int id, boolean isSelected) {
        String allCategoryName = context.getString(R.string.lbl_all);
        return new Category(id, allCategoryName, isSelected);
    }

    private Category createPromotionCategory(Context context, int id) {
        String allCategoryName = context.getString(R.string.lbl_search_view_promotion);
        return new Category(id, allCategoryName);
    }

    /**
     * At the top level, "All" gets id -1 and is not selected. In a nested list it takes the
     * parent's id and is selected. Example: parent 10 with subcategories [X, Y] becomes [All(10,
     * selected), X, Y], and then X and Y are visited if they have children of their own.
     */
    private List<Category> addAllCategory(Context context, List<Category> categoryList, Category parentCategory) {
        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }

        if (parentCategory == null) {
            categoryList.add(0, createAllCategory(context, -1, false));
        } else {
            categoryList.add(0, createAllCategory(context, parentCategory.getId(), true));
        }

        // A list that was empty before the insert now holds only "All", so there is nothing to
        // recurse into.
        if (categoryList.size() == 1) {
            return categoryList;
        }

        for (Category subcategory : categoryList) {
            if (Collections.isNotEmpty(subcategory.getSubcategories())) {
                // The recursive call changes the subcategory list in place. Its return value is
                // ignored because the same list object receives the new entry.
                addAllCategory(context, subcategory.getSubcategories(), subcategory);
            }
        }

        return categoryList;
    }

    public CategoriesParam getParameters() {
        return parameters;
    }

    /**
     * Returns this so that parameter setup can be chained onto creating the task.
     */
    public CategoriesTask setParameters(CategoriesParam parameters) {
        this.parameters = parameters;
        return this;
    }

    public void setConverter(UiConverter<Categories, CategoriesWs> converter) {
        this.converter = converter;
    }
}
