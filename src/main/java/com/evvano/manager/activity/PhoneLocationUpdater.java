package com.evvano.manager.activity;

import com.evvano.manager.domain.PhoneLocation;

 class PhoneLocationUpdater
  implements Runnable
{
  final PhoneLocationLookup lookup;
  final PhoneLocation location;

  PhoneLocationUpdater(PhoneLocationLookup paramPhoneLocationLookup,PhoneLocation paramPhoneLocation)
  {
    this.lookup = paramPhoneLocationLookup;
    this.location = paramPhoneLocation;
  }

  @Override
  public void run()
  {
    String locationStr = this.location.showapi_res_body.prov + this.location.showapi_res_body.city;
    this.lookup.holder.locationText.setText(locationStr);
  }
}
