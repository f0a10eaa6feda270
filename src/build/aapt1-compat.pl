#!/usr/bin/perl
# Rewrites one unpacked AAR's res/ dir in place so that Debian's aapt 1 (v10) accepts it with the
# API-29 framework-res.apk. Usage: aapt1-compat.pl RESDIR FRAMEWORK_ATTRS_FILE [FRAMEWORK_API]
#  - drops res dirs for API levels above FRAMEWORK_API (-v30, -v31, ...): they use attrs/colors
#    that framework lacks; at run time Android falls back to the lower variants;
#  - inlines aapt2 <macro>s (@macro/x -> its value) and deletes their definitions;
#  - <id name="x"/>                      -> <item type="id" name="x"/>
#  - <dimen name="x">30%</dimen>         -> <item type="dimen" format="fraction" ...>
#  - <attr format=".." name="android:x"> -> <attr name="android:x"> (aapt 1: "already defined")
#  - @id/x in layouts etc.               -> @+id/x (aapt 1 allows no forward references)
#  - android:x attrs unknown to the framework: removed from styles and XML files; in a
#    <declare-styleable> replaced by a placeholder attr aaptcompat_android_x, so that the
#    R.styleable index still exists (android-res.sh then adds Foo_android_x to R.java).
use strict; use warnings; use File::Find;
my ($res, $attrs_file, $maxapi) = @ARGV; $maxapi //= 29;
my %known; open my $af, '<', $attrs_file or die "$attrs_file: $!"; while (<$af>) { chomp; $known{$_} = 1; } close $af;
opendir my $dh, $res or die; for my $d (readdir $dh) {
  system('rm', '-rf', "$res/$d") if $d =~ /-v(\d+)(?:$|-)/ && $1 > $maxapi;
} closedir $dh;
my @files; find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $res);
my (%macro, %placeholder);
for my $f (grep { m{/values[^/]*/} } @files) {
  open my $fh, '<', $f or die; local $/; my $s = <$fh>; close $fh;
  $macro{$1} = $2 while $s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g;
}
for my $f (@files) {
  open my $fh, '<', $f or die; local $/; my $s = <$fh>; close $fh; my $o = $s;
  my $values = $f =~ m{/values[^/]*/};
  $s =~ s{[ \t]*<macro name="[^"]+">[^<]*</macro>\n?}{}g;
  $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;
  if ($values) {
    $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $s =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    $s =~ s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    $s =~ s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    $s =~ s{<attr name="android:([A-Za-z0-9_]+)"\s*/>}{
      $known{$1} ? "<attr name=\"android:$1\"/>" : do { $placeholder{$1} = 1; "<attr name=\"aaptcompat_android_$1\"/>" } }ge;
    $s =~ s{[ \t]*<item name="android:([A-Za-z0-9_]+)">.*?</item>\n?}{$known{$1} ? $& : ""}gse;
  } else {
    $s =~ s{="\@id/}{="\@+id/}g;
    $s =~ s{\s+android:([A-Za-z0-9_]+)="[^"]*"}{$known{$1} ? $& : ""}ge;
  }
  if ($s ne $o) { open my $out, '>', $f or die; print $out $s; close $out; }
}
if (%placeholder) {
  open my $out, '>', "$res/values/aaptcompat_attrs.xml" or die;
  print $out "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n";
  print $out "    <attr name=\"aaptcompat_android_$_\"/>\n" for sort keys %placeholder;
  print $out "</resources>\n"; close $out;
}
