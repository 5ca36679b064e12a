/*
 * Writes the looked-up location into the header's location text on the UI thread.
 */
package com.evvano.manager.activity;

import com.evvano.manager.domain.PhoneLocation;

 class PhoneLocationUpdater
  implements Runnable
{
  final PhoneLocationLookup lookup;
  final PhoneLocation location;

  PhoneLocationUpdater(PhoneLocationLookup lookup,PhoneLocation location)
  {
    this.lookup = lookup;
    this.location = location;
  }

  @Override
  public void run()
  {
    // Province and city are joined with no separator, so "Guangdong" and "Shenzhen" give
    // "GuangdongShenzhen".
    String locationStr = this.location.showapi_res_body.prov + this.location.showapi_res_body.city;
    this.lookup.holder.locationText.setText(locationStr);
  }
}
