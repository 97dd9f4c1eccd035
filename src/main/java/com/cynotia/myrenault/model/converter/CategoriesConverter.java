/*
 * Turns a CategoriesWs response into a Categories tree. The raw list is first mapped item by item
 * through the injected category converter. prepareSubcategories then keeps only root categories,
 * those with no parent id, and attaches each child to its root. The injected converter is
 * required, so construction must supply it before convert is called.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.Categories;
import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.model.webservice.domain.CategoriesWs;
import com.cynotia.myrenault.model.webservice.domain.CategoryWs;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoriesConverter implements UiConverter<Categories, CategoriesWs> {

    private WeakReference<Context> contextWeak;
    private UiConverter<Category, CategoryWs> categoryConverter;

    public CategoriesConverter(Context context, UiConverter<Category, CategoryWs> categoryConverter) {
        this.contextWeak = new WeakReference<>(context);
        this.categoryConverter = categoryConverter;
    }

    @Override
    public Categories convert(CategoriesWs categoriesWs) {
        // This check runs before the null check on the input, so a missing converter throws even
        // when the input is null.
        if(categoryConverter == null) {
            throw new IllegalStateException();
        }

        if(categoriesWs == null) {
            return null;
        }

        Categories categories = new Categories();
        // An empty or null raw list becomes null here, and prepareSubcategories then returns the
        // object unchanged with a null list.
        categories.setCategories(convert(categoriesWs.getCategories()));

        return prepareSubcategories(categories);
    }

    /**
     * Overload for the inner list: each element goes through categoryConverter, so a null element
     * becomes a null entry.
     */
    private List<Category> convert(List<CategoryWs> categoryWs) {

        if(Collections.isEmpty(categoryWs)) {
            return null;
        }

        List<Category> categories = new ArrayList<>();
        for(CategoryWs category : categoryWs) {
            categories.add(categoryConverter.convert(category));
        }

        return categories;
    }

    /**
     * Mutates the input Category objects by adding children to their roots' subcategory lists,
     * then returns a new Categories holding only the roots. Only one level is built: a child whose
     * parent id is not a root is dropped. For example, with roots 1 and 2, child 3 under 1 and
     * child 4 under 3, the result is 1 holding [3] and 2 holding nothing, and 4 is lost.
     */
    protected Categories prepareSubcategories(Categories categories) {
        if(categories == null || Collections.isEmpty(categories.getCategories())) {
            return categories;
        }

        // LinkedHashMap keeps roots in input order. A repeated root id
        // keeps the last entry.
        Map<Integer, Category> categoryMap = new LinkedHashMap<>();
        List<Category> categoryList = categories.getCategories();
        for (Category category : categoryList) {
            if (category.getParentId() == null) {
                categoryMap.put(category.getId(), category);
            }
        }

        for (Category category : categoryList) {
            Integer parentId = category.getParentId();
            if (parentId != null) {
                Category parent = categoryMap.get(parentId);
                if (parent != null) {
                    parent.getSubcategories().add(category);
                }
            }
        }

        return new Categories().setCategories(new ArrayList<>(categoryMap.values()));
    }
}
