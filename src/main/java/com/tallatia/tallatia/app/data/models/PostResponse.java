/*
 * Maps an XML reply whose root element is PostResponse, reading its Bucket, Key, ETag and Location
 * children through Simple XML annotations.
 */
package com.tallatia.tallatia.app.data.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PostResponse")
public final class PostResponse {

  @Element(name = "Bucket") private String bucket;

  @Element(name = "Key") private String key;

  @Element(name = "ETag") private String etag;

  @Element(name = "Location") private String location;

  public PostResponse() {

  }

  public final String getBucket() {
    return bucket;
  }

  public final String getKey() {
    return key;
  }

  public final String getLocation() {
    return location;
  }

  public final void setBucket(String bucket) {
    this.bucket = bucket;
  }

  public final void setKey(String key) {
    this.key = key;
  }

  public final void setLocation(String location) {
    this.location = location;
  }
}
