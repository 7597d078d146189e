// Stand-in for DBFlow 3 (not served on Maven Central): a model saved and deleted through its ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

@SuppressWarnings("unchecked")
public class BaseModel {

    public void save() {
        ((ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass())).save(this);
    }

    public void delete() {
        ((ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass())).delete(this);
    }
}
