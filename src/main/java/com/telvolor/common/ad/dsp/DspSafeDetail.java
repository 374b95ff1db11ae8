/*
 * Plain holder with getters and setters for an ad's id, scene name, material, diversion detail and
 * diversion type. The snake_case field names stand as they are, since Gson's default mapping uses
 * field names as JSON keys.
 */
package com.telvolor.common.ad.dsp;

public class DspSafeDetail {
  private String id;
  private String scene_name;
  private Material material;
  private DiversionDetail diversion_detail;
  /**
   * Held as an int; DspManagerUtil.clickDspAd routes on the values 1, 2 and 3 of the same-named
   * field of its model.
   */
  private int diversion_type;
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getScene_name() {
    return scene_name;
  }

  public void setScene_name(String scene_name) {
    this.scene_name = scene_name;
  }

  public Material getMaterial() {
    return material;
  }

  public void setMaterial(Material material) {
    this.material = material;
  }

  public DiversionDetail getDiversion_detail() {
    return diversion_detail;
  }

  public void setDiversion_detail(DiversionDetail diversion_detail) {
    this.diversion_detail = diversion_detail;
  }

  public int getDiversion_type() {
    return diversion_type;
  }

  public void setDiversion_type(int diversion_type) {
    this.diversion_type = diversion_type;
  }

}
