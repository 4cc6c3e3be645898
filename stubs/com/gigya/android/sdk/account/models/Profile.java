// Stand-in for Profile of the Gigya Android SDK, which no registry here serves: the profile part of
// an account, under the JSON names that the service uses. Lists and maps that no caller reads into
// a model stay plain JSON values.
package com.gigya.android.sdk.account.models;

import java.util.List;
import java.util.Map;

public class Profile {
    public String activities;
    public String address;
    public Integer age;
    public String bio;
    public Integer birthDay;
    public Integer birthMonth;
    public Integer birthYear;
    public List<Object> certifications;
    public String city;
    public String country;
    public List<Object> education;
    public String educationLevel;
    public String email;
    public Map<String, Object> favorites;
    public String firstName;
    public Long followersCounts;
    public Long followingCount;
    public String gender;
    public String hometown;
    public String honors;
    public String industry;
    public String interestedIn;
    public String interests;
    public String languages;
    public Map<String, Object> lastLoginLocation;
    public String lastName;
    public List<Object> likes;
    public String locale;
    public String name;
    public String nickname;
    public Map<String, Object> oidcData;
    public List<Object> patents;
    public List<Phone> phones;
    public String photoURL;
    public String politicalView;
    public String professionalHeadline;
    public String profileURL;
    public String proxyEmail;
    public List<Object> publications;
    public String relationshipStatus;
    public String religion;
    public List<Object> skills;
    public String specialities;
    public String state;
    public String thumbnailURL;
    public String timezone;
    public String username;
    public String verified;
    public List<Object> work;
    public String zip;
}
