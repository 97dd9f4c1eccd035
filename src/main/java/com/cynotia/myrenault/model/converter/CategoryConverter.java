/*
 * Maps one CategoryWs to a UI Category, copying only id, name and parent id.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.model.webservice.domain.CategoryWs;

import java.lang.ref.WeakReference;

public class CategoryConverter implements UiConverter<Category, CategoryWs> {

    private WeakReference<Context> contextWeak;

    public CategoryConverter(Context context) {
        this.contextWeak = new WeakReference<>(context);
    }

    @Override
    public Category convert(CategoryWs categoryWs) {
        // Null input gives null, and CategoriesConverter's list loop then adds that null to its
        // list.
        if(categoryWs == null) {
            return null;
        }

        return new Category().setId(categoryWs.getId()).setName(categoryWs.getName())
                .setParentId(categoryWs.getParentId());
    }
}
