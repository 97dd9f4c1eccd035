/*
 * Declares no members of its own, so it carries only what BaseView defines.
 */
package com.cynotia.myrenault.ui.screen.service.visits.view;

import com.cynotia.myrenault.mvp.view.BaseView;

public interface  ServiceVisitsView extends BaseView {
}
