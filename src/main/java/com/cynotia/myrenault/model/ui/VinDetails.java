/*
 * Holds a text and an id for a car's model and for its version, together with a url, all as
 * nullable strings. Setters return this, so an instance can be filled in one chained expression.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

public class VinDetails implements Serializable
{
        /**
         * Model and version each keep a display text and a separate id. Nothing here ties the text
         * to the id, so callers must set both consistently.
         */
        private String modelText;
        private String versionText;
        private String modelId;
        private String versionId;
        private String url;

        public String getModelText()
        {
                return modelText;
        }

        public VinDetails setModelText(String modelText)
        {
                this.modelText = modelText;
                return this;
        }

        public String getVersionText()
        {
                return versionText;
        }

        public VinDetails setVersionText(String versionText)
        {
                this.versionText = versionText;
                return this;
        }

        public String getModelId()
        {
                return modelId;
        }

        public VinDetails setModelId(String modelId)
        {
                this.modelId = modelId;
                return this;
        }

        public String getVersionId()
        {
                return versionId;
        }

        public VinDetails setVersionId(String versionId)
        {
                this.versionId = versionId;
                return this;
        }

        public String getUrl()
        {
                return url;
        }

        /**
         * Stored as given, with no format check.
         */
        public VinDetails setUrl(String url)
        {
                this.url = url;
                return this;
        }
}
