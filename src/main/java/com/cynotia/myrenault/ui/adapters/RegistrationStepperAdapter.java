/*
 * Builds the five registration step fragments once and serves them, in order, to the stepper
 * library, with a title for each position. The caller sets currentPosition, which chooses the
 * fragment that receives view data and dictionaries and is returned by getRegistrationStepsView.
 * setCurrentPosition must therefore match the visible step before those calls. Vehicle details are
 * stored through setVinDetails and are passed on only during setViewData, and only to a step that
 * implements RegistrationStep4View.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;
import com.cynotia.myrenault.mvp.cotract.registration.step4.RegistrationStep4View;
import com.cynotia.myrenault.ui.base.RegistrationGenericFragment;
import com.cynotia.myrenault.ui.screen.registration.step1.RegistrationStep1Fragment;
import com.cynotia.myrenault.ui.screen.registration.step2.RegistrationStep2Fragment;
import com.cynotia.myrenault.ui.screen.registration.step3.RegistrationStep3Fragment;
import com.cynotia.myrenault.ui.screen.registration.step4.RegistrationStep4Fragment;
import com.cynotia.myrenault.ui.screen.registration.step5.RegistrationStep5Fragment;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegistrationStepperAdapter extends AbstractFragmentStepAdapter {

    /**
     * Owns the step instances; createStep returns these same objects rather than new fragments, so
     * data set on a step stays with it.
     */
    private List<RegistrationGenericFragment> genericFragmentList = new ArrayList<>();
    private int currentPosition = 0;

    private VinDetails vinDetails = null;

    public RegistrationStepperAdapter(FragmentManager fm, Context context) {
        super(fm, context);
        initFragment();
    }

    /**
     * Clears first, so repeated calls still leave exactly five steps, in the same order as the
     * titles in getPageTitle.
     */
    public void initFragment(){
        genericFragmentList.clear();
        genericFragmentList.add(RegistrationStep1Fragment.newInstance());
        genericFragmentList.add(RegistrationStep2Fragment.newInstance());
        genericFragmentList.add(RegistrationStep3Fragment.newInstance());
        genericFragmentList.add(RegistrationStep4Fragment.newInstance());
        genericFragmentList.add(RegistrationStep5Fragment.newInstance());
    }

    /**
     * Not range-checked here. When steps exist, an out-of-range value makes the three routing
     * methods below throw InvalidParameterException.
     */
    public void setCurrentPosition(int _pos){ currentPosition = _pos; }

    @Override
    public Step createStep(int position) {
        // When the list is empty, every position gives null. When it is not empty, a position past
        // the end throws from List.get.
        if(!genericFragmentList.isEmpty()){
            return genericFragmentList.get(position);
        }else {
            return null;
        }

    }

    @Override
    public int getCount() {
        if(genericFragmentList == null){
            return 0;
        }else {
            return genericFragmentList.size();
        }
    }

    public List<RegistrationGenericFragment> getGenericFragmentList() {
        return genericFragmentList;
    }

    @Override
    public StepViewModel getViewModel(int position) {
        // Sets the step title shown in the stepper
        return new StepViewModel.Builder(context)
                .setTitle(getPageTitle(position))
                .create();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles follow list order, from position 0 for step 1 to position 4 for step 5; any other
        // position gets an empty title.
        switch (position) {
            case 0:
                return context.getString(R.string.activity_registration_title_step_1);
            case 1:
                return context.getString(R.string.activity_registration_title_step_2);
            case 2:
                return context.getString(R.string.activity_registration_title_step_3);
            case 3:
                return context.getString(R.string.activity_registration_title_step_4);
            case 4:
                return context.getString(R.string.activity_registration_title_step_5);
            default:
                return "";
        }

    }

    /**
     * Gives null when no steps exist; otherwise gives the current step fragment as the shared step
     * view.
     */
    public RegistrationStepsView getRegistrationStepsView() {
        if (genericFragmentList == null || genericFragmentList.isEmpty()) {
            return null;
        }
        if (currentPosition < 0 || currentPosition >= genericFragmentList.size()) {
            throw new InvalidParameterException("Invalid currentPosition");
        }
        return genericFragmentList.get(currentPosition);
    }

    public void setViewData(ViewDataHolder viewDataHolder){
        if (genericFragmentList == null || genericFragmentList.isEmpty()) {
            return;
        }
        if (currentPosition < 0 || currentPosition >= genericFragmentList.size()) {
            throw new InvalidParameterException("Invalid currentPosition");
        }
        genericFragmentList.get(currentPosition).setViewData(viewDataHolder);
        // Runs after the view data is set, so the fourth step receives the stored vehicle details
        // each time it gets view data, even when they are still null.
        setVinDetailsIfRequired();
    }

    private void setVinDetailsIfRequired() {
        if(genericFragmentList.get(currentPosition) instanceof RegistrationStep4View)
            ((RegistrationStep4View)genericFragmentList.get(currentPosition)).setVinDetails(vinDetails);
    }

    public void setDictionaries(HashMap<String, DictionaryWS[]> dictionaryMap){
        if (genericFragmentList == null || genericFragmentList.isEmpty()) {
            return;
        }
        if (currentPosition < 0 || currentPosition >= genericFragmentList.size()) {
            throw new InvalidParameterException("Invalid currentPosition");
        }
        // Only the current step receives the dictionaries; the other steps are not updated.
        genericFragmentList.get(currentPosition).onDictionariesLoadedSuccess(dictionaryMap);

    }




    /**
     * Leaves getCount at 0 and makes createStep return null until initFragment fills the list
     * again.
     */
    public void clear(){
        genericFragmentList.clear();
    }

    public void setVinDetails(VinDetails vinDetails) {
        this.vinDetails = vinDetails;
    }
}
