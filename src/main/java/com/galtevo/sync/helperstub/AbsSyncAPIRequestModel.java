/*
 * Empty base that bounds the sync request type parameter of DataHelperM2.
 */
package com.galtevo.sync.helperstub;

public class AbsSyncAPIRequestModel {

}
