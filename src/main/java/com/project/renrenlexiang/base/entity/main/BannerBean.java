/*
 * Empty serializable class. The home package has its own BannerBean with fields.
 */
package com.project.renrenlexiang.base.entity.main;

import java.io.Serializable;

public class BannerBean implements Serializable {

}
